/* Stand-in for a Play Billing internal: connection state and failure log (keeps nothing). */
package com.android.billingclient.api;

public class b_2 {
    public int a;
    public Object g;

    public void l(Object event) {
    }
}
