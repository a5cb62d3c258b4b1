/*
 * Paints a still preview of the firework wallpaper with canvas calls: a faint tint of the engine's
 * colour, then its background picture stretched over the whole view.
 */
package com.tcg.libgdxwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** The wallpaper's preview: its background picture (the fireworks are drawn through OpenGL). */
public class FireworkPreview extends View {
    public FireworkEngine engine;

    public FireworkPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ANDing with 0x40FFFFFF keeps RGB and sets the alpha to 0x40, so 0xFFFFC107 becomes the
        // translucent 0x40FFC107; with no engine attached the view fills black.
        canvas.drawColor(engine == null ? Color.BLACK : engine.renderer.color & 0x40FFFFFF);
        // The file is decoded on every draw, so a new background shows after invalidate(); a
        // missing or unreadable file gives null and leaves only the tint.
        Bitmap background = engine == null || engine.renderer.backgroundPath == null ? null : BitmapFactory.decodeFile(engine.renderer.backgroundPath);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
