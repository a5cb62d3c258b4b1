/* Stand-in for ironSource's LevelPlay native ad (ads are not rebuilt): its listener, data and view binder. */
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;

public class LevelPlayNativeAd {
    public NativeAdLoadListener c;
    public AdapterNativeAdData e;
    public AdapterNativeAdViewBinder f;
}
