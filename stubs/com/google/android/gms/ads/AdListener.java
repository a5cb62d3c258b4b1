/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): told of a banner's or
 * native ad's load, impression, click and close.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
