/* Stand-in for Play Billing's result constants; m is the service timeout. */
package com.android.billingclient.api;

public class f0_2 {
    public static final i_2 m = new i_2(-3);
}
