/* Stand-in for ironSource (ads are not rebuilt): hears how a native-ad load ended. */
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
    void onNativeAdLoadFailed(String error);
}
