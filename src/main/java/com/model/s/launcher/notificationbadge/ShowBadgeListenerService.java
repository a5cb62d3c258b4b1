/*
 * A notification listener that, on connect and on every post or removal, counts active
 * notifications per package and sends each changed count to the running launcher as that app's
 * badge. A newly keyed post whose small icon loads also sends the icon bitmap to the launcher's
 * badge handler, and mIconKeys keeps those keys in send order so a removal can pass the icon's
 * position. myService holds this listener between connect and disconnect.
 */
package com.model.s.launcher.notificationbadge;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.model.launcher.IconCache;
import com.model.launcher.Launcher;
import com.model.launcher.LauncherAppState;
import com.model.launcher.LauncherModel;
import com.model.s.notificationtoolbar.OverlayService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Reads the posted notifications: their count per app becomes the app's badge, and their icons
 * show in the desktop's top bar.
 */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static NotificationListenerService myService;
    private HashMap<String, Integer> mCounts = new HashMap<>();
    private final ArrayList<String> mIconKeys = new ArrayList<>();

    @Override
    public void onListenerConnected() {
        myService = this;
        updateBadges();
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Launcher launcher = launcher();
        Icon icon = sbn.getNotification().getSmallIcon();
        Drawable drawable = launcher == null || icon == null ? null : icon.loadDrawable(this);
        // An update to a notification is posted again with the same key, so this check keeps it
        // from adding a second icon.
        if (drawable != null && !mIconKeys.contains(sbn.getKey())) {
            mIconKeys.add(sbn.getKey());
            int size = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            Launcher.getBadgeHandler(launcher).obtainMessage(3001, -1, 0, IconCache.createIconBitmap(drawable, size)).sendToTarget();
        }
        updateBadges();
        if (OverlayService.instance != null) {
            OverlayService.instance.centerView.posted.onNotificationPosted(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Launcher launcher = launcher();
        int index = mIconKeys.indexOf(sbn.getKey());
        if (launcher != null && index >= 0) {
            mIconKeys.remove(index);
            // The index is the icon's position among those still added, because mIconKeys grows
            // and shrinks in step with the messages sent.
            Launcher.getBadgeHandler(launcher).obtainMessage(3001, index, 0).sendToTarget();
        }
        updateBadges();
    }

    /**
     * Null unless the app state already exists, the model holds a callbacks reference and its
     * referent is a Launcher.
     */
    private static Launcher launcher() {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        LauncherModel.Callbacks callbacks = app == null || LauncherModel.getCallbacksRef(app.getModel()) == null ? null
                : LauncherModel.getCallbacksRef(app.getModel()).get();
        return callbacks instanceof Launcher ? (Launcher) callbacks : null;
    }

    /** Gives each app whose count changed its new badge; an app with none left gets 0. */
    private void updateBadges() {
        Launcher launcher = launcher();
        StatusBarNotification[] posted = getActiveNotifications();
        if (launcher == null || posted == null) {
            return;
        }
        HashMap<String, Integer> counts = new HashMap<>();
        for (StatusBarNotification sbn : posted) {
            counts.merge(sbn.getPackageName(), 1, Integer::sum);
        }
        // Checks the union of old and new packages so an app whose notifications are all gone is
        // sent 0. Example: old {a=2, b=1}, new {a=2, c=3}: a is skipped, b gets 0, c gets 3.
        HashSet<String> apps = new HashSet<>(mCounts.keySet());
        apps.addAll(counts.keySet());
        for (String app : apps) {
            int count = counts.getOrDefault(app, 0);
            if (count != mCounts.getOrDefault(app, 0)) {
                Launcher.updateAppBadge(launcher, app, count);
            }
        }
        mCounts = counts;
    }
}
