package com.android.photos.views;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.ui.UiTask;
import tiles.TileRenderer;

/** Shows a large image filling the view, decoded tile by tile off the UI thread. */
public class TiledImageView extends View {
    public final Renderer renderer = new Renderer();

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(BitmapRegionDecoder source) {
        freeTiles();
        renderer.tileRenderer = new TileRenderer(this, source);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        freeTiles();
    }

    /** Ends the decoding and frees the tiles' bitmaps. */
    private void freeTiles() {
        if (renderer.tileRenderer != null) {
            new UiTask(this, 10).run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.tileRenderer != null && getWidth() > 0) {
            renderer.tileRenderer.draw(canvas, getWidth(), getHeight());
        }
    }

    /** Holds the renderer of the image shown. */
    public static final class Renderer {
        public TileRenderer tileRenderer;
    }
}
