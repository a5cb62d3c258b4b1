/*
 * A blue 270-degree arc whose start angle follows the system uptime, so the arc turns once per
 * second while the view is drawn.
 */
package com.model.s.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc shown while something loads. */
public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six pixels are taken off, the full stroke width, so the arc stays inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - 6;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The start angle is the uptime modulo one second, times 0.36. For example, 500 ms gives
        // 180 degrees, and 999 ms gives about 360 degrees.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, mPaint);
        // Each draw asks for another frame, so the spin continues only while the view keeps being
        // drawn.
        postInvalidateOnAnimation();
    }
}
