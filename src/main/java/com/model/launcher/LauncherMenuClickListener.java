/*
 * Click handler for launcher menu buttons: modes 0 and 1 post a DelayedDragRunnable, built with
 * code 7 or 8, after Launcher.SCALE_ANIMATION_DELAYED, and any other mode shows all apps.
 */
package com.model.launcher;

import android.app.Activity;
import android.view.View;

final class LauncherMenuClickListener
implements View.OnClickListener {
    public final int mode;
    final Launcher launcher;
    // One runnable per listener, so that a second tap replaces the first one's pending action.
    private DelayedDragRunnable runnable;

    public LauncherMenuClickListener(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                this.launcher.showAllApps(true, true);
                return;
            }
            case 1: {
                // The runnable is made once per listener; since mode is final, its code always
                // matches this listener's mode.
                if (runnable == null) runnable = new DelayedDragRunnable(this, 8);
                Activity activity = this.launcher;
                // Removing any pending copy before posting makes repeated taps inside the delay
                // produce a single run.
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            case 0: {
                if (runnable == null) runnable = new DelayedDragRunnable(this, 7);
                Activity activity = this.launcher;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
        }
    }
}
