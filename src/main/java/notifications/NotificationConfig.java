package notifications;

import android.content.Context;
import android.preference.PreferenceManager;

/** The notification centre's options. */
public final class NotificationConfig {
    public static final String PREF_CLOSE_ON_CLICK = "pref_notification_close_on_click";

    /** Whether opening a notification also closes the centre. */
    public final boolean closeOnClick;

    public NotificationConfig(Context context) {
        closeOnClick = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CLOSE_ON_CLICK, true);
    }
}
