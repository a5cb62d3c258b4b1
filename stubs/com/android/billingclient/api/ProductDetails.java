/*
 * Stand-in for Play Billing's ProductDetails: the product id, its type (d: "inapp" or "subs") and
 * a subscription's offers (h, a list of m), none for a one-time product.
 */
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {

    public final String productId;
    public final String d;
    public List<m> h;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.d = productType;
    }
}
