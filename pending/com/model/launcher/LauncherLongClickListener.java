package com.model.launcher;

import android.app.Activity;
import android.view.View;

final class LauncherLongClickListener
implements View.OnLongClickListener {
    final Launcher launcher;

    public LauncherLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        LongPressRunnable runnable = new LongPressRunnable(this, 0);
        Activity activity = this.launcher;
        activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
        // Returning true consumes the long press, so the view does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
