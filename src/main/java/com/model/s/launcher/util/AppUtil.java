package com.model.s.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App-level helpers: Prime status, which opens the locked features, and the calendar app.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** Opens the device's calendar app. */
    public static Intent getCalenderIntent(PackageManager packageManager) {
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Whether Prime was bought; the purchase handling records it in the store's preferences. */
    public static boolean isPrimeUser(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getBoolean("prime_user", false);
    }

    /** Opens the app's page in the store app, when there is one. */
    public static void gotoGooglePlay(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no store app on this device
        }
    }

    /** The locked features are open to a Prime user. */
    public static boolean isFeatureUnlock(Context context) {
        return isPrimeUser(context);
    }
}
