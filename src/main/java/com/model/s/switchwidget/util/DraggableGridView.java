/*
 * A horizontal row of quick-switch views, one for each kind in items, in list order. refreshViews
 * rebuilds every child from items, so changes to items show only after it runs again.
 */
package com.model.s.switchwidget.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.toggle.ToggleStateView;

/** A row of quick switches, one for each kind in items. */
public class DraggableGridView extends LinearLayout {
    public final List<Integer> items = new ArrayList<>();

    public DraggableGridView(Context context, int... kinds) {
        super(context);
        for (int kind : kinds) {
            items.add(kind);
        }
        refreshViews();
    }

    public void refreshViews() {
        removeAllViews();
        for (int kind : items) {
            // Width 0 with weight 1 gives every switch an equal share of the row. For example,
            // four kinds each get a quarter.
            addView(ToggleStateView.create(getContext(), kind), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Rocks a view between -3 and 3 degrees about its centre, taking 100 ms each way and reversing
     * forever until the animation is cleared.
     */
    public static RotateAnimation createShakeAnimation() {
        RotateAnimation animation = new RotateAnimation(-3f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
