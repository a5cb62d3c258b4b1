/*
 * Runnable with two jobs chosen by type. Type 0 starts a one-time premium purchase when the Google
 * Play Store is installed; otherwise it shows an upgrade dialog and logs an analytics event. Any
 * other type removes a folder view from the drag layer. The view field is a RippleView for type 0
 * and a DragLayer otherwise.
 */
package com.model.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Toast;

import analytics.AnalyticsTracker;
import com.welrovan.theme.store.RippleView;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;
import prime.PrimeUpgradeDialog;

public final class PrimePurchaseRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final ViewGroup view;

    public PrimePurchaseRunnable(ViewGroup view, int type, Object target) {
        this.type = type;
        this.target = target;
        this.view = view;

    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The Play Store counts as present only if its package has a launch intent; any
                // exception during the check leaves it counted as absent.
                boolean hasPlayStore = false;
                Folder$1 f = (Folder$1) target;
                ABCPrimeFeaturesPrefActivity activity = (ABCPrimeFeaturesPrefActivity)f.this$0;
                try {
                    PackageManager pm = activity.getPackageManager();
                    if (pm != null) {
                        Intent intent = pm.getLaunchIntentForPackage("com.android.vending");
                        if (intent != null) {
                            hasPlayStore = true;
                        }
                    }
                } catch (Exception ignored) {}
                if (hasPlayStore) {
                    // Without a billing manager nothing happens, and no message is shown.
                    if (activity.mBillingManager != null) {
                        if (AppUtil.isPrimeUser(activity)) {
                            // A user who already has prime gets a toast instead of a second
                            // purchase.
                            Toast.makeText(activity, R.string.prime_user, Toast.LENGTH_SHORT).show();
                        } else {
                            // onPurchaseStart runs first, then a follow-up task is posted on the
                            // view to run 10000 ms later, and only then does billing start.
                            ABCPrimeFeaturesPrefActivity.onPurchaseStart(activity);
                            ((RippleView)view).postDelayed(new FolderIcon$5(f, 1), 10000);
                            activity.mBillingManager.startPurchase("s_launcher_pro_onetime_buy");
                        }
                    }
                } else {
                    PrimeUpgradeDialog.create(activity).show();
                    AnalyticsTracker.logEvent(activity, "click_pay_no_gp");
                }
                break;
            default:
                ((DragLayer) view).removeView((Folder) target);
                break;
        }
    }
}
