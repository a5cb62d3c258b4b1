/*
 * Releases one app widget id on a separate thread named deleteAppWidgetId, so the widget host call
 * made in run does not block whoever starts it.
 */
package com.model.launcher;

final class AppWidgetDeleteThread
extends Thread {
    final Launcher launcher;
    final int appWidgetId;

    public AppWidgetDeleteThread(Launcher launcher, int appWidgetId) {
        super("deleteAppWidgetId");
        this.launcher = launcher;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void run() {
        Launcher.getWidgetHost(this.launcher).deleteAppWidgetId(this.appWidgetId);
    }
}
