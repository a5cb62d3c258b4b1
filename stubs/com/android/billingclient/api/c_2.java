/* Stand-in for Play Billing's BillingFlowParams builder: the products to buy (a); a() builds. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

    public ArrayList a;

    public List<ProductDetails> a() {
        return a;
    }
}
