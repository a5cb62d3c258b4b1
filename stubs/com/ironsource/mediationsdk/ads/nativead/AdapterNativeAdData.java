/* Stand-in for ironSource (ads are not rebuilt): a loaded native ad's data. */
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
