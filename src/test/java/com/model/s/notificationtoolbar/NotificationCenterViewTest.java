package com.model.s.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShowBadgeListenerService listener;

    @Before
    public void postNotifications() {
        listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        listener.onListenerConnected();
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(app, NotificationToolbarMoreActivity.class), PendingIntent.FLAG_IMMUTABLE);
        String[][] posted = {{"org.example.chat", "Anna"}, {"org.example.mail", "Invoice"}, {"org.example.chat", "Ben"}};
        for (int i = 0; i < posted.length; i++) {
            Notification notification = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle(posted[i][1]).setWhen(i).setContentIntent(open).setAutoCancel(true).build();
            shadowOf(listener).addActiveNotification(posted[i][0], i, notification);
        }
    }

    private static NotificationCenterView pullDown() {
        return Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get().centerView;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.notification_title)).getText().toString();
    }

    @Test
    public void theCentreListsPostedNotificationsByAppAndExpandsAGroup() {
        NotificationCenterView centre = pullDown();
        RecyclerView list = centre.findViewById(R.id.notification_list);

        assertEquals(View.VISIBLE, centre.getVisibility());
        assertEquals("Invoice", title(list, 1));
        assertEquals("By app", title(list, 2));
        assertEquals(4, centre.adapter.getItemCount());

        row(list, 3).findViewById(R.id.notification_count).performClick();
        assertEquals(Arrays.asList("org.example.chat", "Ben", "Anna"), Arrays.asList(title(list, 3), title(list, 4), title(list, 5)));

        row(list, 3).performLongClick();
        assertEquals(0, centre.adapter.selectedPosition);
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.notification_clear).getVisibility());
    }

    @Test
    public void openingANotificationStartsItsScreenAndCancelsIt() {
        NotificationCenterView centre = pullDown();
        StatusBarNotification invoice = centre.notifications.get(0);

        centre.adapter.clickListener.onNotificationClick(invoice);

        assertEquals(NotificationToolbarMoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, listener.getActiveNotifications().length);
        centre.setShown(false);
        assertEquals(View.GONE, centre.getVisibility());
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
