package com.model.s.launcher.util;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * App-level helpers. Here only the calendar widget's member; the folders part writes the rest.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** Opens the device's calendar app. */
    public static Intent getCalenderIntent(PackageManager packageManager) {
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
