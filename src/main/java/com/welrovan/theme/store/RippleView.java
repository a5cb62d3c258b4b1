/*
 * Lays a clickable frame over the theme's selectableItemBackground, so a tap draws the platform's
 * touch feedback, then calls rippleListener with this view 300 ms after each click.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import ripple.OnCompleteListener;

/** A frame that ripples when tapped and tells its listener once the ripple has run. */
public class RippleView extends FrameLayout {
    public OnCompleteListener rippleListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setForeground(context.getDrawable(ripple.resourceId));
    }

    @Override
    public boolean performClick() {
        // The listener is read when the delay ends, not at click time, so a listener set or
        // cleared within those 300 ms is the one that counts.
        postDelayed(() -> {
            if (rippleListener != null) {
                rippleListener.onComplete(this);
            }
        }, 300);
        return super.performClick();
    }
}
