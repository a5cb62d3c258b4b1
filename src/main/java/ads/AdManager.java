package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.model.launcher.DeferredActionRunnable;
import com.model.launcher.Launcher;
import com.model.launcher.LauncherActionRunnable;
import com.model.s.launcher.guide.PrimeGuideActivity;

/**
 * Chooses, preloads and shows the app's ad slots. The statics hold the application context and
 * the main-thread handler the slots' callbacks use, and the daily ad counters.
 */
public abstract class AdManager {

    public static Context context;
    public static Context appContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static AdManager instance;

    public static AdManager get(Context ctx) {
        appContext = ctx.getApplicationContext();
        context = appContext;
        if (instance == null) {
            instance = new EmptyAdHelper();
        }
        return instance;
    }

    /**
     * Counts the event for today; a count from an earlier day starts again at one.
     */
    public static void logEvent(Context ctx, String event) {
        SharedPreferences prefs = ctx.getSharedPreferences("ad_daily_counts", Context.MODE_PRIVATE);
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        boolean sameDay = today.equals(prefs.getString(event + "_day", null));
        int count = sameDay ? prefs.getInt(event, 0) : 0;
        prefs.edit().putString(event + "_day", today).putInt(event, count + 1).apply();
    }

    /**
     * Shows the slot's rewarded ad: the listener hears the reward once it is earned, and the close.
     * Without a loaded ad it hears only the close.
     */
    public void showRewardedAd(AdSlot slot, Activity activity, AdRewardListener listener) {
        RewardedAd ad = slot instanceof AdMobBean ? ((AdMobBean) slot).rewardedAd : null;
        if (ad == null) {
            handler.post(new LauncherActionRunnable(listener, 1));
            return;
        }
        ((AdMobBean) slot).rewardListener = listener;
        ad.show(activity, item -> handler.post(new DeferredActionRunnable(listener, 3)));
    }

    public abstract AdSlot getAdSlot(Context ctx);

    public abstract AdSlot chooseAdSlot(Context ctx, boolean goFirst);

    public abstract AdSlot getNextAdSlot(Context ctx);

    public abstract void showAdInContainer(AdSlot slot, Activity ctx, ViewGroup container);

    public abstract boolean showGuideAd(PrimeGuideActivity activity, AdEventListener listener);

    public abstract AdSlot showAd(AdSlot slot, Activity activity, callback.GuideCallback listener);

    public abstract void preload(Context ctx);

    public abstract void attachLauncher(Launcher launcher);
}
