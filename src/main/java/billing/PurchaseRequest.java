package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;

import params.ProductParamsBuilder;

/** Buying one product: its details are asked for, then its purchase flow is launched. */
public final class PurchaseRequest implements Runnable, ProductDetailsResponseListener {

    public final BillingHelper helper;
    public final String key;

    public PurchaseRequest(BillingHelper helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void run() {
        helper.client.queryProductDetailsAsync(key, "inapp", this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, ArrayList list) {
        if (list.isEmpty()) {
            BillingHelper.onQueryFailed(helper, result);
            return;
        }
        ProductParamsBuilder params = new ProductParamsBuilder(1, false);
        params.setProductDetails((ProductDetails) list.get(0));
        c_2 flow = new c_2();
        flow.a = new ArrayList();
        flow.a.add(params.build());
        BillingHelper.onLaunchResult(helper, helper.client.c(helper.activity, flow.a()));
    }
}
