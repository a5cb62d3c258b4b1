package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.File;
import java.util.Objects;

/** Draws the fireworks over the background picture, through OpenGL. */
public class FireworkRenderer extends ApplicationAdapter {
    public String backgroundPath;
    public int color;
    private boolean backgroundChanged = true;
    private SpriteBatch batch;
    private ShapeRenderer shapes;
    private Texture background;

    /** The picture behind the fireworks; reload loads it again even when the path is the same. */
    public void setBackgroundPath(String path, boolean reload) {
        backgroundChanged |= reload || !Objects.equals(path, backgroundPath);
        backgroundPath = path;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        shapes = new ShapeRenderer();
    }

    @Override
    public void render() {
        if (backgroundChanged) {
            backgroundChanged = false;
            if (background != null) {
                background.dispose();
            }
            background = backgroundPath != null && new File(backgroundPath).isFile() ? new Texture(Gdx.files.absolute(backgroundPath)) : null;
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        if (background != null) {
            batch.begin();
            batch.draw(background, 0, 0, width, height);
            batch.end();
        }
        float t = TimeUtils.millis() % 2000 / 2000f;
        Color spark = new Color();
        Color.argb8888ToColor(spark, color);
        spark.a = 1 - t;
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(spark);
        for (int i = 0; i < 24; i++) {
            double angle = Math.PI * i / 12;
            shapes.circle(width / 2 + (float) Math.cos(angle) * t * width / 3, height * 0.6f + (float) Math.sin(angle) * t * width / 3, 6);
        }
        shapes.end();
    }

    @Override
    public void dispose() {
        batch.dispose();
        shapes.dispose();
        if (background != null) {
            background.dispose();
        }
    }
}
