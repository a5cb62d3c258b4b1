package com.model.launcher;

import android.view.View;

/**
 * The edit mode's settings button: opens the launcher settings once its press animation is over.
 */
final class SettingsButtonClickListener implements View.OnClickListener {

    final Launcher launcher;
    // One runnable per listener, so that a second tap replaces the first one's pending action.
    private final LauncherActionRunnable runnable = new LauncherActionRunnable(this, 0);

    SettingsButtonClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        v.removeCallbacks(runnable);
        v.postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
}
