package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports app events to the analytics service.
 */
public final class AnalyticsTracker {

    public static void track(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
