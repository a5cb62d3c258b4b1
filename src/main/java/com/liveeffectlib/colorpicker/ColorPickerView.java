package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour: saturation across and value down the square, hue down the bar beside it, alpha
 * along the bar under it when the alpha slider is on. The shaders are kept until they change.
 */
public class ColorPickerView extends View {
    public boolean alphaSliderEnabled;
    public Shader valueCache;
    public Shader hueCache;
    public Shader alphaCache;
    public OnColorChangedListener listener;
    private final float[] hsv = {0, 1, 1};
    private int alpha = 255;
    private final Paint paint = new Paint();
    private final float bar;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = 32 * getResources().getDisplayMetrics().density;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        alpha = alphaSliderEnabled ? Color.alpha(color) : 255;
        Color.colorToHSV(color, hsv);
        changed(notify);
    }

    private void changed(boolean notify) {
        valueCache = null;
        alphaCache = null;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private float squareWidth() {
        return getWidth() - bar * 1.25f;
    }

    private float squareHeight() {
        return getHeight() - (alphaSliderEnabled ? bar * 1.25f : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = squareWidth();
        float h = squareHeight();
        if (valueCache == null) {
            int hue = Color.HSVToColor(new float[]{hsv[0], 1, 1});
            valueCache = new ComposeShader(new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
                    new LinearGradient(0, 0, w, 0, Color.WHITE, hue, Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY);
            alphaCache = new LinearGradient(0, 0, w, 0, 0, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        }
        if (hueCache == null) {
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1, 1});
            }
            hueCache = new LinearGradient(0, 0, 0, h, hues, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(valueCache);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(hueCache);
        canvas.drawRect(getWidth() - bar, 0, getWidth(), h, paint);
        if (alphaSliderEnabled) {
            paint.setShader(alphaCache);
            canvas.drawRect(0, getHeight() - bar, w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, event.getX());
        float y = Math.max(0, event.getY());
        float w = squareWidth();
        float h = squareHeight();
        if (y > h) {
            alpha = (int) (255 * Math.min(1, x / w));
        } else if (x > w) {
            hsv[0] = 360 * Math.min(1, y / h) % 360;
        } else {
            hsv[1] = x / w;
            hsv[2] = 1 - Math.min(1, y / h);
        }
        changed(true);
        return true;
    }
}
