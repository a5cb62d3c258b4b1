package com.model.s.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Small helpers of the launcher's screens.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Opens the system's settings app. */
    public static void startSystemSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no settings app on this device
        }
    }
}
