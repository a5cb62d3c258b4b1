package com.model.launcher;

import android.view.View;

/**
 * The edit mode's settings button, pressed long: opens the system settings once its press
 * animation is over.
 */
final class Launcher$45 implements View.OnLongClickListener {

    final Launcher this$0;

    Launcher$45(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public boolean onLongClick(View v) {
        v.postDelayed(new SystemSettingsRunnable(this, 0), Launcher.SCALE_ANIMATION_DELAYED);
        return true;
    }
}
