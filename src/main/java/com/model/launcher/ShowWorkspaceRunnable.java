package com.model.launcher;

/**
 * Leaves the edit mode for the desktop once the press animation is over.
 */
final class ShowWorkspaceRunnable implements Runnable {

    final LauncherSearchClickListener listener;
    final int mode;

    ShowWorkspaceRunnable(LauncherSearchClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        Workspace workspace = listener.launcher.mWorkspace;
        workspace.exitOverviewMode(workspace.mCurrentPage, true);
    }
}
