/*
 * Keeps the colour as HSV plus a separate alpha and draws a hue gradient bar, with an alpha
 * gradient under it when the alpha slider is on. A touch maps its x position to 0..1 and sets
 * either the alpha (lower half) or the hue. setColor then rebuilds the colour and notifies the
 * listener. Saturation and value change only when setColor is given a colour with different ones.
 */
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

/** Picks a hue across its bar and, with the alpha slider, the alpha across the lower half. */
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
        // The alpha gradient ends in the current colour, so clearing it makes the next draw
        // rebuild it.
        alphaCache = null;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = alphaSliderEnabled ? getHeight() / 2 : getHeight();
        // Built once, from the width at the first draw.
        if (hueCache == null) {
            hueCache = new LinearGradient(0, 0, w, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(hueCache);
        canvas.drawRect(0, 0, w, h, paint);
        if (alphaSliderEnabled) {
            if (alphaCache == null) {
                alphaCache = new LinearGradient(0, 0, w, 0, 0, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
            }
            paint.setShader(alphaCache);
            canvas.drawRect(0, h, w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..1, so drags past either edge pin to the end; x=150 on a 300-wide view
        // gives 0.5.
        float x = Math.max(0, Math.min(1, event.getX() / getWidth()));
        if (alphaSliderEnabled && event.getY() > getHeight() / 2f) {
            alpha = (int) (x * 255);
        } else {
            // Scaled by 359, so x=0.5 gives a hue of 179.5.
            hsv[0] = x * 359;
        }
        setColor(getColor(), true);
        return true;
    }
}
