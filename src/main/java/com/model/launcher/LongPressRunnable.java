/*
 * A Runnable that, when run, asks the launcher held by the given listener to start the system live
 * wallpaper chooser through startActivitySafely.
 */
package com.model.launcher;

import android.app.WallpaperManager;
import android.content.Intent;

/**
 * The wallpaper button pressed long: opens the live wallpaper chooser.
 */
final class LongPressRunnable implements Runnable {

    final LauncherLongClickListener listener;
    final int mode;

    LongPressRunnable(LauncherLongClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        listener.launcher.startActivitySafely(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
