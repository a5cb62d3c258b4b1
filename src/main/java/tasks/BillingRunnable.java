package tasks;

import ads.AdManager;
import ads.GenericShowCallback;
import ads.RewardedShowCallback;
import billing.BillingHelper;

/**
 * Work posted for the ad callbacks: modes 5 and 6 load a new ad into the slot whose ad was closed.
 * Mode 11 asks the store what a BillingHelper's user has bought.
 */
public final class BillingRunnable implements Runnable {

    public final Object target;
    public final int mode;

    public BillingRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5:
                ((GenericShowCallback) target).bean.loadAd(AdManager.appContext);
                break;
            case 6:
                ((RewardedShowCallback) target).bean.loadAd(AdManager.appContext);
                break;
            case 11:
                BillingHelper helper = (BillingHelper) target;
                helper.client.queryPurchasesAsync("inapp", (result, purchases) -> BillingHelper.handleResult(helper, result, purchases));
                break;
        }
    }
}
