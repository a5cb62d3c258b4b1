/*
 * Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 cancelled by the user) and
 * its message.
 */
package com.android.billingclient.api;

public class BillingResult {

    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
