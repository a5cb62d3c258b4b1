/* Stand-in for Play Billing's subscription offer: its offer token (a). */
package com.android.billingclient.api;

public final class m {

    public String a;
}
