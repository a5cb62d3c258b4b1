package com.liveeffectlib.rgbLight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;

/** Draws a breath light: its colours swept round the edge, turning with time. */
public class BreathLightRenderer {
    public int[] colors;
    public float lineWidth;
    public float speed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BreathLightRenderer(BreathLightItem item) {
        colors = item.colors;
        lineWidth = item.lineWidth;
        speed = item.speed;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
    }

    public void draw(Canvas canvas, int width, int height, long timeMillis) {
        SweepGradient shader = new SweepGradient(width / 2f, height / 2f, colors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(timeMillis * speed * 0.36f % 360, width / 2f, height / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setStrokeWidth(lineWidth);
        float inset = lineWidth / 2;
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, 48, 48, paint);
    }
}
