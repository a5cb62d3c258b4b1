/*
 * Tests the pull-down notification centre shown by OverlayService, which gets its data from
 * ShowBadgeListenerService's active notifications. Before each test, the listener connects and
 * three notifications are posted. Two come from org.example.chat (Anna with id 0, Ben with id 2)
 * and one from org.example.mail (Invoice with id 1), and each one's time equals its id. Rows are
 * read after a fixed 480 by 1600 layout, so view holders exist for the positions asked about. The
 * tests cover the grouped layout, tapping a notification, and a new post followed by clear all.
 */
package com.model.s.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s10.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import weather.WeatherWidgetTest;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShowBadgeListenerService listener;

    @Before
    public void postNotifications() {
        listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        listener.onListenerConnected();
        String[][] posted = {{"org.example.chat", "Anna"}, {"org.example.mail", "Invoice"}, {"org.example.chat", "Ben"}};
        for (int i = 0; i < posted.length; i++) {
            post(posted[i][0], i, posted[i][1]);
        }
    }

    /**
     * Each notification's content intent opens NotificationToolbarMoreActivity, and auto-cancel is
     * set. Its time is its id, so a higher id is newer: Ben (2) is newer than Anna (0).
     */
    private void post(String app, int id, String title) {
        PendingIntent open = PendingIntent.getActivity(this.app, 0, new Intent(this.app, NotificationToolbarMoreActivity.class), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(listener).addActiveNotification(app, id, new Notification.Builder(this.app, "messages").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setWhen(id).setContentIntent(open).setAutoCancel(true).build());
    }

    private static NotificationCenterView pullDown() {
        // startCommand runs onStartCommand with flags 0 and start id 1, and the centre view is
        // read from the started service. The idle runs the work it posts.
        NotificationCenterView centre = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get().centerView;
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView outside a window is not laid out on its own. So it is measured and laid
        // out on every call, which also gives holders to rows added by expanding a group.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.notification_title)).getText().toString();
    }

    @Test
    public void theCentrePullsDownOverAWallpaperListsByAppAndClearsAGroup() throws Exception {
        NotificationCenterView centre = pullDown();
        RecyclerView list = centre.findViewById(R.id.notification_list);

        assertEquals(View.VISIBLE, centre.getVisibility());
        assertEquals(0, centre.getTranslationY(), 0);
        // no wallpaper can be read here: the default picture stands in for it
        assertEquals(R.drawable.guide_wallpaper_default, shadowOf(centre.getBackground()).getCreatedFromResId());
        // Before any group is opened the adapter has four rows. Position 1 is the mail
        // notification, position 2 the "By app" heading, and position 3 the chat group.
        assertEquals("Invoice", title(list, 1));
        assertEquals("By app", title(list, 2));
        assertEquals(4, centre.adapter.getItemCount());

        // Tapping the count opens the chat group. Its header shows the package name, and its
        // children follow newest first: Ben (time 2) before Anna (time 0).
        row(list, 3).findViewById(R.id.notification_count).performClick();
        assertEquals(Arrays.asList("org.example.chat", "Ben", "Anna"), Arrays.asList(title(list, 3), title(list, 4), title(list, 5)));

        // A long click selects the group. selectedPosition holds 0, not the adapter position 3,
        // and cancel resets it to -1.
        row(list, 3).performLongClick();
        assertEquals(0, centre.adapter.selectedPosition);
        row(list, 3).findViewById(R.id.notification_cancel).performClick();
        assertEquals(-1, centre.adapter.selectedPosition);
        row(list, 3).performLongClick();
        // Clearing the group cancels both chat notifications, so only the mail one stays active,
        // no group is left, and none is expanded.
        row(list, 3).findViewById(R.id.notification_clear).performClick();
        assertEquals(0, centre.adapter.groups.size());
        assertEquals(-1, centre.adapter.expandedGroup);
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void tappingANotificationOpensItCancelsItAndClosesTheCentre() {
        // With activity checks on, starting an activity that is not declared fails, so the started
        // intent must resolve to a real activity.
        shadowOf(app).checkActivities(true);
        NotificationCenterView centre = pullDown();

        // Position 1 is Invoice. Tapping it starts its content intent, cancels it (leaving two
        // active), hides the centre, and stops OverlayService.
        row(centre.findViewById(R.id.notification_list), 1).performClick();

        assertEquals(NotificationToolbarMoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, listener.getActiveNotifications().length);
        assertEquals(View.GONE, centre.getVisibility());
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // pulled down again: a tap on a child of the opened group opens that one
        RecyclerView list = pullDown().findViewById(R.id.notification_list);
        row(list, 2).findViewById(R.id.notification_count).performClick();
        row(list, 4).performClick();
        assertEquals("Ben", listener.getActiveNotifications()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));

        Activity more = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        more.findViewById(R.id.notification_more_close).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void aNewNotificationComesOnTopAndClearAllEmptiesTheCentre() throws Exception {
        NotificationCenterView centre = pullDown();
        // News is posted after the centre is already open. onNotificationPosted is called by hand
        // so the listener passes the post on, and the new notification must then be first in the
        // centre.
        post("org.example.news", 9, "Rain");
        StatusBarNotification rain = listener.getActiveNotifications()[3];
        listener.onNotificationPosted(rain);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rain, centre.notifications.get(0));

        centre.findViewById(R.id.notification_clear_all).performClick();
        // Clear all finishes asynchronously, so the test polls until the list is empty. Afterwards
        // no notifications are active, and the adapter still has two rows.
        WeatherWidgetTest.await(() -> centre.notifications.isEmpty());
        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals(2, centre.adapter.getItemCount());
    }
}
