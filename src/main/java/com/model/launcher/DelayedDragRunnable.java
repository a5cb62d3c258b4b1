package com.model.launcher;

import android.content.Intent;

/**
 * An edit-mode button's action after its press animation: 7 picks a wallpaper, 8 adds a widget.
 */
final class DelayedDragRunnable implements Runnable {

    final LauncherMenuClickListener listener;
    final int action;

    DelayedDragRunnable(LauncherMenuClickListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        Launcher launcher = listener.launcher;
        if (action == 7) {
            launcher.startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
        } else {
            launcher.pickAppWidget();
        }
    }
}
