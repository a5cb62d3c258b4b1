/*
 * A full-screen callback for an AdMobBean. When an ad shows, it drops all three stored full-screen
 * ad references, notifies the listener, sets a static flag for interstitials, resets requestTime
 * and loadState, and logs a daily show. When an ad is dismissed, it releases and notifies the
 * listener, clears the flag and the listener, and for app-open or rewarded-interstitial types
 * posts a follow-up task 2000 ms later. A failure to show only logs and resets loadState.
 */
package ads;

import android.text.TextUtils;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import constants.AdConstants;
import tasks.BillingRunnable;
import util.AdErrorLogger;

public final class GenericShowCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public GenericShowCallback(AdMobBean bean) {
        this.bean = bean;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        String placementId = bean.placementId;
        AdErrorLogger.log(adError);
        HashMap map = AdConstants.values;
        bean.loadState = "none";
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        AdSlot slot = this.bean;
        // The same listener is passed to release and then notified; nulling it afterwards means a
        // later dismissal finds null and notifies no one.
        LauncherHelper.release(slot.listener);

        AdEventListener listener = slot.listener;
        if (listener != null) {
            listener.onAdClosed();
        }

        if (TextUtils.equals("interstitial", slot.adType)) {
            // The flag is static and shared by every bean, so dismissing any interstitial clears
            // it.
            AdMobBean.interstitialShowing = false;
        }
        slot.listener = null;

        if (TextUtils.equals(slot.adType, "app_open") || TextUtils.equals(slot.adType, "reward_interstitial")) {
            AdManager manager = AdManager.get(AdManager.context);
            // This runs only for app-open and rewarded-interstitial types, on AdManager's handler
            // two seconds after dismissal.
            AdManager.handler.postDelayed(new BillingRunnable(this, 5), 2000L);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdMobBean slot = this.bean;
        String placementId = slot.placementId;
        HashMap map = AdConstants.values;
        // All three references are cleared whatever adType is, so the bean keeps no ad that has
        // already been shown.
        slot.interstitialAd = null;
        slot.rewardedInterstitialAd = null;
        slot.appOpenAd = null;
        AdEventListener listener = slot.listener;
        if (listener != null) {
            listener.onAdShow();
        }
        if (TextUtils.equals("interstitial", slot.adType)) {
            AdMobBean.interstitialShowing = true;
        }
        slot.requestTime = -1L;
        slot.loadState = "none";
        AdManager.logEvent(AdManager.context, "daily_show_ad");
    }
}
