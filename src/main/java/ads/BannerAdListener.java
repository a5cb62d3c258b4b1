/*
 * A banner listener that keeps its AdMobBean's loadState in step with the banner. A load goes
 * through notifyLoaded, and a failure logs the error and sets "fail". An impression or a close
 * notifies the bean's listener and resets the state to "none", and a close also clears
 * requestTime.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import constants.AdConstants;
import util.AdErrorLogger;

public final class BannerAdListener extends AdListener {
    public final AdMobBean bean;

    public BannerAdListener(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        bean.notifyLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdErrorLogger.log(loadAdError);
        HashMap map = AdConstants.values;
        this.bean.loadState = "fail";
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdEventListener listener = this.bean.listener;
        if (listener != null) {
            listener.onAdShow();
        }
        // The reset comes after the listener is notified, so the listener still sees the state
        // from before the impression.
        this.bean.loadState = "none";
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AdMobBean slot = this.bean;
        AdEventListener listener = slot.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
        // -1 is the no-request value; the load callbacks test requestTime > 0 before they report a
        // duration.
        slot.requestTime = -1L;
        slot.loadState = "none";
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdEventListener listener = bean.listener;
    }
}
