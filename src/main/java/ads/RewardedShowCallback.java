/*
 * A full-screen callback that works on the bean's secondary fields. When an ad shows, it clears
 * secondaryAppOpenAd, notifies the listener, resets secondaryLoadState and requestTime, and logs a
 * daily show. When an ad is dismissed, it releases, notifies and clears the listener, queues a
 * task for the bean's rewardListener, and posts a follow-up task two seconds later.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.model.launcher.LauncherActionRunnable;
import com.model.launcher.LauncherHelper;

import java.util.HashMap;

import constants.AdConstants;
import tasks.BillingRunnable;
import util.AdErrorLogger;

public final class RewardedShowCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public RewardedShowCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        AdErrorLogger.log(error);
        HashMap map = AdConstants.values;
        // On a failure to show, only secondaryLoadState is reset; the listener is not told.
        this.bean.secondaryLoadState = "none";
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        AdSlot slot = this.bean;
        // The listener is released, then notified, then nulled, so a second dismissal notifies no
        // one.
        LauncherHelper.release(slot.listener);

        AdEventListener listener = slot.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
        slot.listener = null;
        // The rewardListener task is queued on AdManager.handler rather than run here, so it runs
        // after this callback has started returning.
        AdManager.handler.post(new LauncherActionRunnable(bean.rewardListener, 1));

        AdManager manager = AdManager.get(AdManager.context);
        AdManager.handler.postDelayed(new BillingRunnable(this, 6), 2000L);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        HashMap map = AdConstants.values;

        AdMobBean slot = this.bean;
        slot.secondaryAppOpenAd = null;
        AdEventListener listener = slot.listener;
        if (listener != null) {
            listener.onAdShow();
        }
        slot.secondaryLoadState = "none";
        slot.requestTime = -1L;
        AdManager.logEvent(AdManager.context, "daily_show_ad");
    }
}
