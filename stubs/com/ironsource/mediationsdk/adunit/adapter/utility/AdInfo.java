/* Stand-in for ironSource (ads are not rebuilt): facts about a loaded ad. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
