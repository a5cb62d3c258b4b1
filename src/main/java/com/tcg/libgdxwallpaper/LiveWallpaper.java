/*
 * Builds a FireworkEngine from the saved settings and runs its renderer as this live wallpaper's
 * libGDX application.
 */
package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/** The firework live wallpaper. */
public class LiveWallpaper extends AndroidLiveWallpaperService {
    public FireworkEngine engine;

    @Override
    public void onCreateApplication() {
        engine = new FireworkEngine(this);
        initialize(engine.renderer);
    }
}
