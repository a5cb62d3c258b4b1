package com.model.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The home screen's host of app widgets.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }
}
