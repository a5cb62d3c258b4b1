/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): told whether a rewarded-
 * interstitial ad loaded.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback
        extends AdLoadCallback<RewardedInterstitialAd> {
}
