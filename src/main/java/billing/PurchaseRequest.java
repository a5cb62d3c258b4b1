package billing;

import com.android.billingclient.api.c_2;

import app.clicks2.PurchaseFlowHandler;

/** Buying one product: its details are asked for, then its purchase flow is launched. */
public final class PurchaseRequest implements Runnable {

    public final BillingHelper helper;
    public final String key;

    public PurchaseRequest(BillingHelper helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void run() {
        helper.client.queryProductDetailsAsync(key, "inapp", new PurchaseFlowHandler(0, this, new c_2()));
    }
}
