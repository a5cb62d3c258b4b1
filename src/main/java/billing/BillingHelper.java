/*
 * Connects an activity to Play Billing and turns a bought Prime product into a saved flag. The
 * constructor builds the client and starts connecting at once. startPurchase runs a
 * PurchaseRequest right away when connected, or as the callback of a new connection attempt.
 * handleResult checks each reported purchase's productId against PRIME_SKU. Launch results and
 * failed queries go to analytics.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.model.s.widget.DeferredTask;

import java.util.List;

import analytics.AnalyticsTracker;
import app.wrapper.MultiTypeHolder;
import prime.PrimeUpgradeDialog;
import tasks.BillingRunnable;

/**
 * An activity's connection to Play Billing: it reports what was bought and buys the one-time
 * Prime product. A paid Prime purchase is stored as the Prime state.
 */
public final class BillingHelper {

    public static final String PRIME_SKU = "s_launcher_pro_onetime_buy";

    /** Hears that billing is set up and that Prime was bought. */
    public interface UpdatesListener {
        void onBillingClientSetupFinished();

        void onPrimeUnlocked();
    }

    public final Activity activity;
    public final UpdatesListener updatesListener;
    public final BillingClient client;
    /**
     * True only after a connection callback whose result's a field is 0.
     */
    public boolean serviceConnected;

    public BillingHelper(Activity activity, UpdatesListener updatesListener) {
        this.activity = activity;
        this.updatesListener = updatesListener;
        client = new BillingClient(activity, new MultiTypeHolder(new BillingRunnable(this, 11), 0));
        startServiceConnection(new DeferredTask(this, 9));
    }

    public void startServiceConnection(Runnable onConnected) {
        client.startConnection(result -> {
            // Set on every callback, so a later failed attempt clears it again.
            serviceConnected = result.a == 0;
            if (serviceConnected) {
                // On failure the waiting task is neither run nor kept.
                onConnected.run();
            }
        });
    }

    public void startPurchase(String sku) {
        PurchaseRequest request = new PurchaseRequest(this, sku);
        if (serviceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    public void purchase(String sku) {
        startPurchase(sku);
    }

    /** Purchases reported by the store or by a purchase flow: a paid Prime product unlocks Prime. */
    public static void handleResult(BillingHelper helper, BillingResult result, List purchases) {
        // A nonzero a or a null list leaves the Prime state unchanged.
        if (result.a != 0 || purchases == null) {
            return;
        }
        for (Object purchase : purchases) {
            if (PRIME_SKU.equals(((Purchase) purchase).productId)) {
                // commit writes the flag before returning. The static flag and the listener
                // follow, once for each matching purchase.
                helper.activity.getSharedPreferences("store_pref_file", 0).edit().putBoolean("prime_user", true).commit();
                PrimeUpgradeDialog.primeUser = true;
                helper.updatesListener.onPrimeUnlocked();
            }
        }
    }

    public static void onLaunchResult(BillingHelper helper, BillingResult result) {
        AnalyticsTracker.track(helper.activity, "billing_launch_result", String.valueOf(result.a));
    }

    public static void onQueryFailed(BillingHelper helper, BillingResult result) {
        AnalyticsTracker.track(helper.activity, "billing_query_failed", String.valueOf(result.a));
    }
}
