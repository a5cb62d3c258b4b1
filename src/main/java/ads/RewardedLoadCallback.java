/*
 * A load callback for a rewarded ad. Success stores the ad, sets loadState to "suc" and attaches
 * the bean's rewardedShowCallback. Failure clears the ad and sets "fail".
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobBean bean;

    public RewardedLoadCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        AdMobBean slot = this.bean;
        slot.rewardedAd = (RewardedAd) ad;
        // Unlike the other load callbacks here, this one sets "suc" itself and calls neither
        // notifyLoaded nor the superclass.
        slot.loadState = "suc";
        slot.rewardedAd.setFullScreenContentCallback(slot.rewardedShowCallback);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        err.getMessage();
        AdMobBean slot = this.bean;
        slot.rewardedAd = null;
        slot.loadState = "fail";
    }
}
