/*
 * Click handler for the launcher search button: mode 0 posts a ShowWorkspaceRunnable after
 * Launcher.SCALE_ANIMATION_DELAYED, and any other mode calls onSearchRequested.
 */
package com.model.launcher;

import android.app.Activity;
import android.view.View;

final class LauncherSearchClickListener 
implements View.OnClickListener {
    public final int mode;
    final Launcher launcher;
    // One runnable per listener, so that a second tap replaces the first one's pending action.
    private ShowWorkspaceRunnable runnable;

    public LauncherSearchClickListener(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                this.launcher.onSearchRequested();
                return;
            }
            case 0: {
                if (runnable == null) runnable = new ShowWorkspaceRunnable(this, 0);
                Activity activity = this.launcher;
                // Removing the pending runnable first turns taps inside the delay into one run;
                // the runnable is built once, with code 0.
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
        }
    }
}
