package com.model.launcher;

import android.view.View;

/**
 * The edit mode's settings button: opens the launcher settings once its press animation is over.
 */
final class Launcher$44 implements View.OnClickListener {

    final Launcher this$0;
    // One runnable per listener, so that a second tap replaces the first one's pending action.
    private final LauncherActionRunnable runnable = new LauncherActionRunnable(this, 0);

    Launcher$44(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onClick(View v) {
        v.removeCallbacks(runnable);
        v.postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
}
