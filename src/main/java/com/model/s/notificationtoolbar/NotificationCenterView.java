/*
 * Lists the notifications now posted on the device, newest first, each app's single notification
 * on its own and an app's several as one group. It shows inside the window that OverlayService
 * adds over other apps. setShown(true) reloads the list and posts a slide-in task, and
 * setShown(false) stops that service, which removes the window. load reads from
 * ShowBadgeListenerService.myService and fills both the notifications list and the adapter's
 * groups. A tap on a notification fires its content intent and, for auto-cancel notifications,
 * dismisses it.
 */
package com.model.s.notificationtoolbar;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.widget.DeferredTask;
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import adapters.AdapterOwner;
import app.clicks.ActionClickListener;
import callbacks.NotificationClickListener;
import notifications.NotificationGroup;
import notifications.NotificationAdapter;

/**
 * The notification centre: pulled down over the screen, it lists the posted notifications by app,
 * newest first.
 */
public class NotificationCenterView extends FrameLayout implements NotificationClickListener {
    public Drawable wallpaperDrawable;
    /**
     * Holds only the apps' single notifications. It is handed to the adapter in onFinishInflate
     * and is cleared and refilled in place by load.
     */
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    /**
     * Stays null until onFinishInflate, so load and setShown must not run before inflation has
     * finished.
     */
    public NotificationAdapter adapter;
    /** Puts the notifications posted while the centre shows at its top. */
    public final NotificationInserter posted = new NotificationInserter(this);

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs in onFinishInflate because the children looked up below exist only once
        // inflation is done.
        adapter = new NotificationAdapter(getContext(), notifications);
        adapter.clickListener = this;
        RecyclerView list = findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        findViewById(R.id.notification_clear_all).setOnClickListener(new ActionClickListener(new AdapterOwner(adapter), 7));
        findViewById(R.id.notification_more).setOnClickListener(v -> {
            // Stops the overlay service first, so the centre's window is gone before the options
            // screen opens.
            setShown(false);
            // OverlayService inflates this view with its own service context, so starting an
            // activity from it needs FLAG_ACTIVITY_NEW_TASK.
            getContext().startActivity(new Intent(getContext(), NotificationToolbarMoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    /** Shown, it lists the notifications posted now; hidden, the overlay that holds it goes. */
    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            load();
            // The deferred task of kind 7 moves this view up by its own height and then posts two
            // further actions. It is posted rather than run at once, so it runs on a later turn of
            // the view's message queue.
            post(new DeferredTask(this, 7));
        } else {
            getContext().stopService(new Intent(getContext(), OverlayService.class));
        }
    }

    /** An app's only notification stands alone; an app's several form its group. */
    void load() {
        // Resets everything before refilling. -1 means no group is expanded and no row is
        // selected, so a stale index can't point past the new data.
        notifications.clear();
        adapter.groups.clear();
        adapter.expandedGroup = -1;
        adapter.selectedPosition = -1;
        NotificationListenerService service = ShowBadgeListenerService.myService;
        // While the listener service is not connected, myService is null and the centre shows
        // empty.
        StatusBarNotification[] posted = service == null ? new StatusBarNotification[0] : service.getActiveNotifications();
        // Sorts by post time, descending. For example, times 100, 300 and 200 become 300, 200,
        // 100.
        Arrays.sort(posted, (a, b) -> Long.compare(b.getPostTime(), a.getPostTime()));
        // A LinkedHashMap keeps insertion order, so apps follow the order of their newest
        // notification and each group stays newest first.
        LinkedHashMap<String, NotificationGroup> byApp = new LinkedHashMap<>();
        for (StatusBarNotification sbn : posted) {
            byApp.computeIfAbsent(sbn.getPackageName(), NotificationGroup::new).notifications.add(sbn);
        }
        for (NotificationGroup group : byApp.values()) {
            // Example: app A posted twice and app B once. B's notification goes into
            // notifications, and A's group goes into adapter.groups.
            if (group.notifications.size() == 1) {
                notifications.add(group.notifications.get(0));
            } else {
                adapter.groups.add(group);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNotificationClick(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        try {
            // A notification without a content intent opens nothing, but may still be cancelled
            // below.
            if (notification.contentIntent != null) {
                notification.contentIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            // the app withdrew it: nothing opens
        }
        NotificationListenerService service = ShowBadgeListenerService.myService;
        // The notification is removed only when it asks for auto-cancel and the listener service
        // is connected.
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0 && service != null) {
            service.cancelNotification(sbn.getKey());
        }
    }
}
