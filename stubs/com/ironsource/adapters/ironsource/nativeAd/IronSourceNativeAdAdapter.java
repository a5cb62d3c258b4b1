/* Stand-in for ironSource's native-ad adapter (ads are not rebuilt): every load ends in a no-fill error. */
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {

    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String placementId) {
        listener.onNativeAdLoadFailed("No fill for " + placementId);
    }
}
