package ads;

import android.content.Context;

/**
 * One place an ad is loaded into and shown from. adType names the kind of ad ("interstitial",
 * "app_open", "reward", "reward_interstitial", "native", "banner"); listener hears its show and
 * close.
 */
public abstract class AdSlot {

    public AdEventListener listener;
    public String adType;

    public abstract void load(Context ctx);

    public abstract boolean isReady();

    public abstract Object getAd();
}
