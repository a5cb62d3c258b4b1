/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): told when a full-screen ad
 * shows, fails to show or is dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
