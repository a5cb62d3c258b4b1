package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.model.launcher.Launcher;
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

    public abstract AdSlot getAdSlot(Context ctx);

    public abstract AdSlot chooseAdSlot(Context ctx, boolean goFirst);

    public abstract AdSlot getNextAdSlot(Context ctx);

    public abstract void showAdInContainer(AdSlot slot, Activity ctx, ViewGroup container);

    public abstract boolean showGuideAd(PrimeGuideActivity activity, AdEventListener listener);

    public abstract AdSlot showAd(AdSlot slot, Activity activity, callback.GuideCallback listener);

    public abstract void preload(Context ctx);

    public abstract void attachLauncher(Launcher launcher);
}
