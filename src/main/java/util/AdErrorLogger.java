package util;

import android.util.Log;

import com.google.android.gms.ads.AdError;

/**
 * Writes an ad error to the log.
 */
public final class AdErrorLogger {

    public static void log(AdError error) {
        Log.w("AdError", error.getDomain() + " " + error.getCode() + ": " + error.getMessage());
    }
}
