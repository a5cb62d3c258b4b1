/*
 * Stand-in for Umeng's SDK set-up (not served here, and not rebuilt): init only remembers that
 * the app started analytics.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static boolean sInitialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
