/*
 * A load callback for a second app-open ad kept in the bean's secondary fields. Success stores the
 * ad, marks "suc", stamps the load time, logs a daily fill event, reports the request time once in
 * rounded-up seconds, and then notifies the bean. Failure marks "fail", logs the cause and a
 * no-fill event, and reports -1.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import constants.AdConstants;

public final class SecondaryAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public SecondaryAppOpenLoadCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        AdMobBean slot = this.bean;
        slot.secondaryAppOpenAd = ad;
        slot.secondaryLoadState = "suc";
        // This stamps when the ad arrived, while secondaryRequestTime, subtracted below, marks
        // when the request began.
        slot.secondaryLoadTime = System.currentTimeMillis();

        HashMap map = AdConstants.values;
        AdManager.logEvent(AdManager.context, "daily_req_ad_filled");

        long now = System.currentTimeMillis();
        if (slot.secondaryRequestTime > 0 && slot.reportSecondaryRequestTime) {
            long elapsed = now - slot.secondaryRequestTime;
            // request duration in whole seconds, rounded up
            int seconds = (int) (elapsed / 1000 + (elapsed % 1000 > 0 ? 1 : 0));
            // For example, 999 ms gives 0 + 1 = 1 second, and 3000 ms gives 3. This uses the same
            // event name as AppOpenLoadCallback.
            AnalyticsTracker.track(AdManager.context, "openapp_ad_req_time", "" + seconds);
            slot.secondaryRequestTime = -1L;
            slot.reportSecondaryRequestTime = false;
        }
        slot.notifyLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        super.onAdFailedToLoad(err);
        AdMobBean slot = this.bean;
        slot.secondaryLoadState = "fail";

        err.getMessage();
        LauncherHelper.logError(err.getCause());
        err.getCode();

        HashMap map = AdConstants.values;
        AdManager.logEvent(AdManager.context, "daily_req_ad_no_filled");

        // secondaryRequestTime stays set on failure; only the report flag is cleared, so this
        // request is not reported again.
        if (slot.secondaryRequestTime > 0 && slot.reportSecondaryRequestTime) {
            AnalyticsTracker.track(AdManager.context, "openapp_ad_req_time", "-1");
            slot.reportSecondaryRequestTime = false;
        }
    }
}
