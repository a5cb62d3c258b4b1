package com.tcg.libgdxwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** The wallpaper's preview: its background picture and a burst in the theme's colour. */
public class FireworkPreview extends View {
    public FireworkEngine engine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FireworkPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF000000);
        String path = engine == null ? null : engine.renderer.backgroundPath;
        Bitmap background = path == null ? null : BitmapFactory.decodeFile(path);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (engine != null) {
            paint.setColor(engine.renderer.color);
            for (int i = 0; i < 24; i++) {
                double angle = Math.PI * i / 12;
                canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * getWidth() / 4, getHeight() * 0.4f + (float) Math.sin(angle) * getWidth() / 4, 8, paint);
            }
        }
    }
}
