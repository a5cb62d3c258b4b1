package com.model.launcher;

import com.welrovan.theme.store.util.WallpaperUtils;

import java.io.IOException;

/**
 * Launcher work off the UI thread. 1 builds the blurred wallpaper again, for an edit mode that
 * opens over a wallpaper that may have changed.
 */
final class LauncherBackgroundTask implements Runnable {

    final Launcher launcher;
    final int mode;

    LauncherBackgroundTask(Launcher launcher, int mode) {
        this.launcher = launcher;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            WallpaperUtils.buildWallpaperBlur(launcher);
        } catch (IOException e) {
            // the blur keeps its last picture
        }
    }
}
