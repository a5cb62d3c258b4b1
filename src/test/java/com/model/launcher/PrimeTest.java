/*
 * Checks how Prime is bought and unlocked. Buy clicks go through the billing client and
 * BillingHelper.handleResult, and success is judged by the prime_user flag in store_pref_file. The
 * start helper idles the main looper after setup, so work the activity posts while starting has
 * run before any click. A purchase fails until BillingClient.letOnePurchaseThrough() is called;
 * the next buy click after it succeeds. The tests cover the features screen's button states, which
 * results unlock Prime, the upgrade dialog, and the two screens that lead to the features screen.
 */
package com.model.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.model.s.ad.billing.UpgradePrimeDialogActivity;
import com.model.s.launcher.guide.PrimeGuideActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static boolean prime(Activity activity) {
        // Returns false when the flag was never written, so a fresh install reads as not Prime.
        return activity.getSharedPreferences("store_pref_file", 0).getBoolean("prime_user", false);
    }

    @Test
    public void aPurchaseEndsUnpaidUntilOneIsLetThrough() {
        // Installs the Play Store package, after which the buy button starts out enabled.
        TestSupport.installApp("com.android.vending", "Play Store");
        ABCPrimeFeaturesPrefActivity activity = start(ABCPrimeFeaturesPrefActivity.class);
        assertTrue(activity.buyButton.isEnabled());

        activity.buyButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prime(activity));
        assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
        // After a failed purchase the button stays visible but disabled. It is enabled again once
        // the clock has moved on a further 10 seconds.
        assertFalse(activity.buyButton.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.buyButton.isEnabled());

        BillingClient.letOnePurchaseThrough();
        activity.buyButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(prime(activity));
        // A successful purchase hides the buy button and sets the status text to the prime_user
        // string.
        assertEquals(View.GONE, activity.buyButton.getVisibility());
        assertEquals(activity.getString(R.string.prime_user),
                ((TextView) activity.findViewById(R.id.prime_status)).getText().toString());
    }

    @Test
    public void onlyAPaidPrimeProductUnlocksPrime() {
        ABCPrimeFeaturesPrefActivity activity = start(ABCPrimeFeaturesPrefActivity.class);
        // Two results are passed straight to handleResult: code 0 with another product, and code 6
        // with the Prime product. Prime must stay locked after both.
        BillingHelper.handleResult(activity.mBillingManager, new BillingResult(0), Collections.singletonList(new Purchase("theme_pack")));
        BillingHelper.handleResult(activity.mBillingManager, new BillingResult(6), Collections.singletonList(new Purchase(BillingHelper.PRIME_SKU)));
        assertFalse(prime(activity));
        assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
    }

    @Test
    public void theUpgradeDialogClosesOnlyOncePrimeIsBought() {
        UpgradePrimeDialogActivity dialog = start(UpgradePrimeDialogActivity.class);
        dialog.noShowCheckBox.setChecked(true);
        dialog.findViewById(R.id.upgrade_buy).performClick();
        // The no-show choice is saved when buy is clicked, even though the purchase then fails.
        assertTrue(dialog.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
        shadowOf(getMainLooper()).idle();
        // Without a let-through purchase the dialog stays open and Prime stays off.
        assertFalse(dialog.isFinishing());
        assertFalse(prime(dialog));

        BillingClient.letOnePurchaseThrough();
        dialog.findViewById(R.id.upgrade_buy).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertTrue(prime(dialog));
    }

    @Test
    public void thePromotionAndTheGuideLeadToThePrimeScreen() {
        for (Class<? extends Activity> type : new Class[] {PrimeActivityShow.class, PrimeGuideActivity.class}) {
            Activity activity = start(type);
            // The promotion screen and the guide use different ids for their upgrade and close
            // buttons, so the id is chosen by class.
            activity.findViewById(type == PrimeActivityShow.class ? R.id.prime_buy : R.id.prime_guide_upgrade).performClick();
            assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        // Each screen is started afresh, and its close button must finish it.
        for (Class<? extends Activity> type : new Class[] {PrimeActivityShow.class, PrimeGuideActivity.class}) {
            Activity activity = start(type);
            activity.findViewById(type == PrimeActivityShow.class ? R.id.prime_close : R.id.prime_guide_close).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
