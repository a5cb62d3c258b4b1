/*
 * Long-click handler that posts a LongPressRunnable on the decor view's handler after
 * Launcher.SCALE_ANIMATION_DELAYED and reports the long press as consumed.
 */
package com.model.launcher;

import android.app.Activity;
import android.view.View;

final class LauncherLongClickListener
implements View.OnLongClickListener {
    final Launcher launcher;
    // One runnable per listener, so that a second press replaces the first one's pending action.
    private LongPressRunnable runnable;

    public LauncherLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (runnable == null) runnable = new LongPressRunnable(this, 0);
        Activity activity = this.launcher;
        // Removing before posting means repeated long presses inside the delay lead to a single
        // run.
        activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
        return true;
    }
}
