package com.model.s.launcher.util;

import android.content.Context;

/**
 * Whether the user bought Prime, which opens the locked features.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** Whether Prime was bought; the purchase handling records it in the store's preferences. */
    public static boolean isPrimeUser(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getBoolean("prime_user", false);
    }

    /** The locked features are open to a Prime user. */
    public static boolean isFeatureUnlock(Context context) {
        return isPrimeUser(context);
    }
}
