package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Picks a colour on three bars: hue, value and, with the alpha slider, alpha; shaders kept until they change. */
public class ColorPickerView extends View {
    public boolean alphaSliderEnabled;
    public Shader valueCache;
    public Shader hueCache;
    public Shader alphaCache;
    public OnColorChangedListener listener;
    private final float[] hsv = {0, 1, 1};
    private int alpha = 255;
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        alpha = alphaSliderEnabled ? Color.alpha(color) : 255;
        Color.colorToHSV(color, hsv);
        valueCache = null;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        if (hueCache == null) {
            hueCache = new LinearGradient(0, 0, w, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP);
        }
        if (valueCache == null) {
            valueCache = new LinearGradient(0, 0, w, 0, Color.BLACK, Color.HSVToColor(new float[]{hsv[0], hsv[1], 1}), Shader.TileMode.CLAMP);
            alphaCache = new LinearGradient(0, 0, w, 0, 0, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        }
        Shader[] bars = {hueCache, valueCache, alphaSliderEnabled ? alphaCache : null};
        for (int i = 0; i < 3 && bars[i] != null; i++) {
            paint.setShader(bars[i]);
            canvas.drawRect(0, i * getHeight() / 3f, w, (i + 0.8f) * getHeight() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(1, event.getX() / getWidth()));
        int bar = (int) (event.getY() * 3 / getHeight());
        if (bar <= 0) {
            hsv[0] = x * 359;
        } else if (bar == 1) {
            hsv[2] = x;
        } else {
            alpha = (int) (x * 255);
        }
        setColor(getColor(), true);
        return true;
    }
}
