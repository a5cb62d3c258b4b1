/*
 * A libGDX application that clears the screen to the colour field's RGB and draws the background
 * file as a full-screen texture. setBackgroundPath only records the path and raises a flag.
 * render(), on the GL thread, loads the texture on the next frame that finds the flag set, then
 * clears the flag.
 */
package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Objects;

/** Draws the wallpaper through OpenGL: the background picture, then the fireworks in the theme's colour. */
public class FireworkRenderer extends ApplicationAdapter {
    public String backgroundPath;
    public int color;
    private boolean backgroundChanged = true;
    private SpriteBatch batch;
    private Texture background;

    /** reload loads the picture again even when the path is the same. */
    public void setBackgroundPath(String path, boolean reload) {
        // OR-ing keeps a pending load: setting a new path and then the same path again before the
        // next frame still loads once.
        backgroundChanged |= reload || !Objects.equals(path, backgroundPath);
        backgroundPath = path;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
    }

    @Override
    public void render() {
        if (backgroundChanged) {
            backgroundChanged = false;
            // A null path drops the texture, so only the cleared colour is shown.
            background = backgroundPath == null ? null : new Texture(Gdx.files.absolute(backgroundPath));
        }
        // Splits the ARGB int into 0..1 channels and ignores its alpha: 0xFFFFC107 gives red 1.0,
        // green 193/255 ≈ 0.757 and blue 7/255 ≈ 0.027.
        Gdx.gl.glClearColor((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (background != null) {
            batch.begin();
            batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.end();
        }
    }
}
