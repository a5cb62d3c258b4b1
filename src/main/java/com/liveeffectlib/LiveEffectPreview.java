/*
 * Draws the chosen live effect. A breath light is drawn by a BreathLightRenderer built from its
 * item, and any other effect shows its name as centred white text. While a renderer exists, each
 * frame requests the next animation frame, so the view redraws continuously with the current
 * uptime as the clock.
 */
package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightRenderer;

/** Shows a live effect: a breath light through its renderer, any other effect by its name. */
public class LiveEffectPreview extends View {
    private LiveEffectItem item;
    private BreathLightRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LiveEffectPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(48);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLiveEffect(LiveEffectItem item) {
        this.item = item;
        // A new renderer is built for each selection, and a non-breath item clears it, which also
        // ends the redraw loop in onDraw.
        renderer = item instanceof BreathLightItem ? new BreathLightRenderer((BreathLightItem) item) : null;
        invalidate();
    }

    public BreathLightRenderer getRenderer() {
        return renderer;
    }

    /**
     * New colours reach only the renderer; without a breath light they are dropped, but the view
     * still redraws.
     */
    public void setColors(int[] colors) {
        if (renderer != null) {
            renderer.setColors(colors);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas, getWidth(), getHeight(), SystemClock.uptimeMillis());
            postInvalidateOnAnimation();
        } else if (item != null) {
            // The text baseline sits at mid-height, so the name is drawn slightly above centre.
            canvas.drawText(item.getName(), getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
