package callbacks;

import android.service.notification.StatusBarNotification;

/** Told which notification the user tapped in the notification centre. */
public interface NotificationClickListener {
    void onNotificationClick(StatusBarNotification notification);
}
