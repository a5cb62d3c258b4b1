/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): told whether an
 * interstitial ad loaded.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
