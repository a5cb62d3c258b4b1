/*
 * Draws a white ring that is three density-scaled pixels wide, centred in the view and sized to
 * the view's shorter side.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A ring drawn around an item to show where it is on the desktop.
 */
public class SearchRingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SearchRingView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole stroke width is taken off, although only half the stroke would cross the edge,
        // so a small gap is left. For a 100×60 view at density 2, the stroke is 6 and the radius
        // is 30 − 6 = 24.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
