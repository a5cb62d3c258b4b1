/*
 * Draws a green ring from the top whose sweep is progress times a full turn. progress starts at 1,
 * and each attach starts a fresh three-second animator from 1 to 0, which a detach cancels.
 */
package com.model.s.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import guide.animation.GuideTargetUpdater;

/** A ring that empties over three seconds while it is shown. */
public class LoadingCircle extends View {

    public float progress = 1f;
    public ValueAnimator animator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF43A047);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(3000);
        animator.addUpdateListener(new GuideTargetUpdater(1, this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the arc by the stroke width keeps the stroke inside the view. With progress
        // 0.5 the sweep is 180 degrees, a half ring running clockwise from 12 o'clock to 6.
        float inset = mPaint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress, false, mPaint);
    }
}
