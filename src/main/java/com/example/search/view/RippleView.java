/*
 * Draws a translucent circle that grows from the point where a touch is released, over the view
 * and its children, and notifies rippleListener when the growth ends. onTouchEvent starts the
 * animator. Each frame stores the radius and posts a DeferredTask to the view. dispatchDraw paints
 * the circle after the children, using the shared x, y and radius fields.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.model.s.widget.DeferredTask;

import ripple.RippleCompleteListener;

/** Answers a tap with a ripple from the touch point; when the ripple ends it tells rippleListener. */
public class RippleView extends FrameLayout {
    public RippleCompleteListener rippleListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y, radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB black with alpha 0x40 of 0xFF, about a quarter opaque.
        paint.setColor(0x40000000);
        setWillNotDraw(false);
        // Being clickable makes super.onTouchEvent consume the gesture from ACTION_DOWN, so the
        // view still receives the ACTION_UP that starts the ripple.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x = event.getX();
            y = event.getY();
            // The end radius is the view's diagonal, so from any touch point the circle covers the
            // whole view; a 300 by 400 view grows to 500.
            ValueAnimator ripple = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
            ripple.setDuration(300);
            ripple.addUpdateListener(a -> {
                radius = (Float) a.getAnimatedValue();
                post(new DeferredTask(this, 16));
            });
            ripple.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resetting the radius and redrawing hides the circle before the listener
                    // runs.
                    radius = 0;
                    invalidate();
                    if (rippleListener != null) {
                        rippleListener.onComplete(RippleView.this);
                    }
                }
            });
            ripple.start();
        }
        // The ripple only adds drawing; the superclass still handles the click.
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawCircle(x, y, radius, paint);
    }
}
