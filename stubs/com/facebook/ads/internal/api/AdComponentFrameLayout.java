/* Stand-in for Facebook Audience Network's ad frame: its super-call accessors. */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub overrides none of the FrameLayout methods its accessors call, so they run
 * FrameLayout's own code; the library forwards them to an AdComponentViewApi.
 */
public class AdComponentFrameLayout extends FrameLayout {
    public AdComponentFrameLayout(Context context) {
        super(context);
    }

    public static void access$001(AdComponentFrameLayout f, ViewGroup.LayoutParams p) { f.setLayoutParams(p); }
    public static void access$101(AdComponentFrameLayout f, int w, int h) { f.onMeasure(w, h); }
    public static void access$201(AdComponentFrameLayout f) { f.onAttachedToWindow(); }
    public static void access$301(AdComponentFrameLayout f) { f.onDetachedFromWindow(); }
    public static void access$401(AdComponentFrameLayout f, int w, int h) { f.setMeasuredDimension(w, h); }
    public static void access$501(AdComponentFrameLayout f, View v) { f.bringChildToFront(v); }
    public static void access$601(AdComponentFrameLayout f, boolean focused) { f.onWindowFocusChanged(focused); }
    public static void access$701(AdComponentFrameLayout f, View v, int visibility) { f.onVisibilityChanged(v, visibility); }
    public static void access$801(AdComponentFrameLayout f, View v, int i, ViewGroup.LayoutParams p) { f.addView(v, i, p); }
    public static void access$901(AdComponentFrameLayout f, View v) { f.addView(v); }
    public static void access$1001(AdComponentFrameLayout f, View v, int i) { f.addView(v, i); }
    public static void access$1101(AdComponentFrameLayout f, View v, ViewGroup.LayoutParams p) { f.addView(v, p); }
    public static void access$1201(AdComponentFrameLayout f, View v, int w, int h) { f.addView(v, w, h); }
}
