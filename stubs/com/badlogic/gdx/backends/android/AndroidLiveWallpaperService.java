/*
 * Stand-in for libGDX's Android live-wallpaper backend (gdx-backend-android is not served): a
 * wallpaper service that keeps the ApplicationListener (the renderer) it is handed. OpenGL does not
 * run here, so the renderer is never created or drawn.
 */
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    public ApplicationListener listener;

    public abstract void onCreateApplication();

    public void initialize(ApplicationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateApplication();
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
