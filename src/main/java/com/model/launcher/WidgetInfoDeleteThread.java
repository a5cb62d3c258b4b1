/*
 * Deletes a widget's app-widget id from the launcher's widget host on a separate thread named
 * "deleteAppWidgetId" once it is started, so the host call stays off the thread that starts it.
 */
package com.model.launcher;

final class WidgetInfoDeleteThread extends Thread {
    public WidgetInfoDeleteThread(LauncherAppWidgetHost appWidgetHost, LauncherAppWidgetInfo info, int mode) {
        super("deleteAppWidgetId");
        this.mode = mode;
        this.appWidgetHost = appWidgetHost;
        this.info = info;
    }

    @Override
    public final void run() {
        // Every mode takes the same step, reading the id from info only when run() executes.
        switch (mode) {
            case 0: {
                int appWidgetId = info.appWidgetId;
                appWidgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
            default: {
                int appWidgetId = info.appWidgetId;
                appWidgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
        }
    }
    public final int mode;
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo info;
}
