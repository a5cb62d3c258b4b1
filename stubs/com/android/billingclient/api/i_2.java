/*
 * Stand-in for Play Billing's result as its purchases listener receives it; the client hands out
 * only these.
 */
package com.android.billingclient.api;

public final class i_2 extends BillingResult {

    public i_2(int responseCode) {
        super(responseCode);
    }
}
