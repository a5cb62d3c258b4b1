/*
 * A load callback for a rewarded interstitial ad. On success it stores the ad on its AdMobBean,
 * attaches the bean's showCallback and reports the bean loaded. On failure it sets loadState to
 * "fail", logs the error cause and records a daily no-fill event.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import constants.AdConstants;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdMobBean bean;

    public RewardedInterstitialLoadCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        AdMobBean slot = this.bean;
        // rewardedInterstitialAd is left as it was, so an ad from an earlier load stays on the
        // bean after a failure.
        slot.loadState = "fail";

        error.getMessage();
        LauncherHelper.logError(error.getCause());
        error.getCode();

        slot.toString();
        HashMap map = AdConstants.values;
        AdManager.logEvent(AdManager.context, "daily_req_ad_no_filled");
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        super.onAdLoaded(ad);
        AdMobBean slot = this.bean;
        slot.rewardedInterstitialAd = ad;
        // The show callback is set before notifyLoaded, so the stored ad already reports its show
        // events to the bean.
        ad.setFullScreenContentCallback(slot.showCallback);
        slot.notifyLoaded();
    }
}
