/*
 * Draw listener that acts on the workspace's first draw only: it schedules the launcher's
 * post-draw runnable 500 ms later and posts a mode 2 LauncherDeferredTask that removes this
 * listener.
 */
package com.model.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

final class WorkspaceDrawListener
implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean mStarted;

    public WorkspaceDrawListener(Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    @Override
    public final void onDraw() {
        // onDraw keeps firing each frame until the posted removal runs, so the flag stops repeats.
        if (this.mStarted) {
            return;
        }
        this.mStarted = true;
        Launcher launcher = this.launcher;
        View workspace = launcher.mWorkspace;
        if (workspace != null) {
            workspace.postDelayed(Launcher.getPostDrawRunnable(launcher), 500L);
            launcher.mWorkspace.post(new LauncherDeferredTask(2, this, this));
        }
    }
}
