/* Stand-in for ironSource (ads are not rebuilt): hears that a LevelPlay native ad loaded. */
package com.ironsource.mediationsdk.ads.nativead.interfaces;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

public interface NativeAdLoadListener {
    void onAdLoaded(LevelPlayNativeAd ad, AdInfo info);
}
