/* Stand-in for a Play Billing internal: a failure log event. */
package com.android.billingclient.api;

public class d0_2 {
    public static Object a(int reason, int operation, BillingResult result) {
        return reason + ":" + operation + ":" + result.a;
    }
}
