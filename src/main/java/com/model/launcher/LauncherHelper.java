package com.model.launcher;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;

import java.util.HashMap;

import ads.AdEventListener;
import util.AdErrorLogger;

/**
 * Small shared helpers.
 */
public final class LauncherHelper {

    /** Logs the cause of an ad error, if it has one. */
    public static void logError(AdError cause) {
        if (cause != null) {
            AdErrorLogger.log(cause);
        }
    }

    /** Logs that the slot lets go of its listener once its ad is closed. */
    public static void release(AdEventListener listener) {
        Log.d("LauncherHelper", "release " + listener);
    }

    public static void putLayouts(int firstId, HashMap map, String firstKey, int secondId,
            String secondKey) {
        map.put(firstKey, firstId);
        map.put(secondKey, secondId);
    }

    /** The fragment's string, checked not null under the message given. */
    public static String getString(Fragment fragment, int id, String message) {
        return java.util.Objects.requireNonNull(fragment.getString(id), message);
    }
}
