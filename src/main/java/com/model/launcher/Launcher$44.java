package com.model.launcher;

import android.view.View;

/**
 * The edit mode's settings button: opens the launcher settings once its press animation is over.
 */
final class Launcher$44 implements View.OnClickListener {

    final Launcher this$0;

    Launcher$44(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onClick(View v) {
        v.postDelayed(new LauncherActionRunnable(this, 0), Launcher.SCALE_ANIMATION_DELAYED);
    }
}
