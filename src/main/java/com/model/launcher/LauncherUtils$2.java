package com.model.launcher;

/**
 * Deletes the widget's id on a separate thread named "deleteAppWidgetId", so the host call does
 * not run on the caller's thread.
 */
final class LauncherUtils$2 extends Thread {
    public LauncherUtils$2(LauncherAppWidgetHost launcherAppWidgetHost, LauncherAppWidgetInfo launcherAppWidgetInfo, int i2) {
        super("deleteAppWidgetId");
        mode = i2;
        val$appWidgetHost = launcherAppWidgetHost;
        val$launcherAppWidgetInfo = launcherAppWidgetInfo;
    }

    @Override
    public final void run() {
        // Every mode takes the same path, and appWidgetId is read when the thread runs, not when
        // it is built.
        switch (mode) {
            case 0: {
                int appWidgetId = val$launcherAppWidgetInfo.appWidgetId;
                val$appWidgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
            default: {
                int appWidgetId = val$launcherAppWidgetInfo.appWidgetId;
                val$appWidgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
        }
    }
    public final int mode;
    final LauncherAppWidgetHost val$appWidgetHost;
    final LauncherAppWidgetInfo val$launcherAppWidgetInfo;
}
