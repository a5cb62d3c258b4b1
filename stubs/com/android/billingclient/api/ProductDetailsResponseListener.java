/* Stand-in for Play Billing's ProductDetailsResponseListener. */
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult result, ArrayList list);
}
