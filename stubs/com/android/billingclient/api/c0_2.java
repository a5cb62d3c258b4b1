/* Stand-in for a Play Billing internal: a pending call, ended nowhere. */
package com.android.billingclient.api;

public class c0_2 {
    public b_2 d = new b_2();

    public void a(BillingResult result) {
    }
}
