/*
 * Stand-in for Google Mobile Ads (not served here; ads are not rebuilt): told whether a rewarded ad
 * loaded.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
