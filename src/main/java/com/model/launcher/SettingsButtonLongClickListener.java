package com.model.launcher;

import android.view.View;

/**
 * The edit mode's settings button, pressed long: opens the system settings once its press
 * animation is over.
 */
final class SettingsButtonLongClickListener implements View.OnLongClickListener {

    final Launcher launcher;
    // One runnable per listener, so that a second tap replaces the first one's pending action.
    private final SystemSettingsRunnable runnable = new SystemSettingsRunnable(this, 0);

    SettingsButtonLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onLongClick(View v) {
        v.removeCallbacks(runnable);
        v.postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
        return true;
    }
}
