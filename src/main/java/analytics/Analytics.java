package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Reports the store's events to the analytics service. */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
