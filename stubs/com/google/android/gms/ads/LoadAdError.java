/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): the error a failed load
 * reports. Every request of this stand-in ends in postNoFill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }

    /** Answers a request with no fill, on the main looper, as the SDK answers its callbacks. */
    public static void postNoFill(Consumer<LoadAdError> onFailed) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                "com.google.android.gms.ads", null);
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(error));
    }
}
