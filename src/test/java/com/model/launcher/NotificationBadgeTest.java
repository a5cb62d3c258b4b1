/*
 * Checks that notifications posted for an installed app raise its icon's badge count and add
 * entries to the launcher's top bar. Removing one notification lowers both again. The badge
 * listener service is created by Robolectric, and each notification is added to its shadow's
 * active list. It is then handed to the service's own posted and removed callbacks by hand.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {

    @Test
    public void postedNotificationsCountOnTheirAppsIconAndShowInTheTopBar() {
        TestSupport.installApp("org.example.chat", "Chat");
        Launcher launcher = TestSupport.startLauncher().get();
        // The top bar's starting child count is kept, so the asserts count only the entries these
        // notifications add.
        int topBar = launcher.mNotificationCloneLayout.getChildCount();
        ShowBadgeListenerService service = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        service.onListenerConnected();
        for (int id = 1; id <= 2; id++) {
            // addActiveNotification only records the notification and returns its key. The
            // matching StatusBarNotification is then found by that key and passed to
            // onNotificationPosted, which is what the launcher reacts to.
            String key = shadowOf(service).addActiveNotification("org.example.chat", id, new Notification.Builder(launcher, "chat")
                    .setSmallIcon(android.R.drawable.sym_def_app_icon).build());
            service.onNotificationPosted(Arrays.stream(service.getActiveNotifications()).filter(n -> n.getKey().equals(key)).findFirst().get());
        }
        TestSupport.settle();
        assertEquals(2, TestSupport.icon(launcher, "Chat").getBadgeCount());
        assertEquals(topBar + 2, launcher.mNotificationCloneLayout.getChildCount());

        StatusBarNotification read = service.getActiveNotifications()[0];
        // Cancelling takes it off the active list, and onNotificationRemoved then tells the
        // listener, so both badge and top bar drop to 1.
        service.cancelNotification(read.getKey());
        service.onNotificationRemoved(read);
        TestSupport.settle();
        assertEquals(1, TestSupport.icon(launcher, "Chat").getBadgeCount());
        assertEquals(topBar + 1, launcher.mNotificationCloneLayout.getChildCount());
    }
}
