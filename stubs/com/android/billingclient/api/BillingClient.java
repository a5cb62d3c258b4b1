/*
 * Stand-in for Play Billing's BillingClient (billing is not rebuilt here): it connects at once,
 * knows each product asked for as a one-time product, and reports nothing bought. A purchase flow
 * ends cancelled, unpaid; only a test's own call of letOnePurchaseThrough() makes the next one
 * succeed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static boolean sLetThrough;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final q_2 mListener;

    public BillingClient(Context context, q_2 listener) {
        mListener = listener;
    }

    /** For tests only: the next purchase flow is paid. */
    public static void letOnePurchaseThrough() {
        sLetThrough = true;
    }

    public void startConnection(BillingClientStateListener listener) {
        mHandler.post(() -> listener.onBillingSetupFinished(new i_2(0)));
    }

    public void queryProductDetailsAsync(String productId, String productType, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        details.add(new ProductDetails(productId, productType));
        mHandler.post(() -> listener.onProductDetailsResponse(new i_2(0), details));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        mHandler.post(() -> listener.onQueryPurchasesResponse(new i_2(0), new ArrayList<>()));
    }

    /** Launches the purchase flow of the products; the listener hears how it ended. */
    public BillingResult c(Activity activity, List<ProductDetails> products) {
        boolean paid = sLetThrough;
        sLetThrough = false;
        mHandler.post(() -> {
            if (!paid) {
                mListener.f(new i_2(1), null);
                return;
            }
            mListener.f(new i_2(0), Collections.singletonList(new Purchase(products.get(0).productId)));
        });
        return new i_2(0);
    }
}
