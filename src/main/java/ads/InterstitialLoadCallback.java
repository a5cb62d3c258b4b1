/*
 * A load callback for an interstitial ad. On success it stores the ad on its AdMobBean, attaches
 * the bean's showCallback and reports the bean loaded. On failure it sets loadState to "fail",
 * logs the error cause and records a daily no-fill event.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import constants.AdConstants;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobBean bean;

    public InterstitialLoadCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        AdMobBean slot = this.bean;
        slot.interstitialAd = ad;
        // The callback is attached before notifyLoaded, so this ad's show events reach the bean's
        // callback from the start.
        ad.setFullScreenContentCallback(slot.showCallback);
        slot.notifyLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdMobBean slot = this.bean;
        // The interstitialAd field is not cleared here, so an ad from an earlier load stays on the
        // bean.
        slot.loadState = "fail";

        loadAdError.getDomain();
        loadAdError.getMessage();
        LauncherHelper.logError(loadAdError.getCause());
        loadAdError.getCode();

        slot.toString();
        HashMap map = AdConstants.values;
        AdManager.logEvent(AdManager.context, "daily_req_ad_no_filled");
    }
}
