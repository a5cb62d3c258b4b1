/*
 * A CoordinatorLayout behavior that XML can create through its (Context, AttributeSet)
 * constructor; it overrides no callbacks and only owns an OverScroller.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The wallpaper detail's sliding panel; scroller carries its fling. */
public class WallpaperDetailScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public final OverScroller scroller;

    public WallpaperDetailScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }
}
