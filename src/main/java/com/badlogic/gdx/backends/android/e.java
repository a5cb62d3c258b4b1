package com.badlogic.gdx.backends.android;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

/** The home screen wallpaper's colours (API 27). */
public final class e {

    public static WallpaperColors a(WallpaperManager manager) {
        return manager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
}
