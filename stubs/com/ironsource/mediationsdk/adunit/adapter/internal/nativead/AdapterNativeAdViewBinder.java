/* Stand-in for ironSource (ads are not rebuilt): binds a native ad to its views. */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
