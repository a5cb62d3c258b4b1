/*
 * A load callback for an app-open ad that stores the loaded ad on its AdMobBean and reports how
 * long the request took. On success it reports the elapsed time in seconds, rounded up. On failure
 * it marks the bean "fail", logs the cause and a daily no-fill event, and reports -1 as the
 * duration.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import constants.AdConstants;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public AppOpenLoadCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        AdMobBean slot = this.bean;
        slot.appOpenAd = ad;
        long now = System.currentTimeMillis();
        // A duration is reported only when a request start was recorded and reporting is still on;
        // clearing both afterwards stops a second report for the same request.
        if (slot.requestTime > 0 && slot.reportRequestTime) {
            long elapsed = now - slot.requestTime;
            // request duration in whole seconds, rounded up
            int seconds = (int) (elapsed / 1000 + (elapsed % 1000 > 0 ? 1 : 0));
            // For example, 2300 ms gives 2 + 1 = 3 seconds, while exactly 2000 ms gives 2.
            AnalyticsTracker.track(AdManager.context, "openapp_ad_req_time", "" + seconds);
            slot.requestTime = -1L;
            slot.reportRequestTime = false;
        }
        slot.notifyLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        super.onAdFailedToLoad(err);
        AdMobBean slot = this.bean;
        slot.loadState = "fail";

        err.getMessage();
        LauncherHelper.logError(err.getCause());
        err.getCode();

        HashMap map = AdConstants.values;
        AdManager.logEvent(AdManager.context, "daily_req_ad_no_filled");

        // Unlike success, this path leaves requestTime set and turns off only the report flag.
        if (slot.requestTime > 0 && slot.reportRequestTime) {
            AnalyticsTracker.track(AdManager.context, "openapp_ad_req_time", "-1");
            slot.reportRequestTime = false;
        }
    }
}
