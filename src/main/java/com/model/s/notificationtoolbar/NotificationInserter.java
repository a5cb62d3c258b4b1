package com.model.s.notificationtoolbar;

import android.service.notification.StatusBarNotification;
import android.view.View;

import app.clicks.ActionRunnable;

/** Puts each newly posted notification at the top of the shown notification centre, centerView. */
public final class NotificationInserter {
    public final Object centerView;

    public NotificationInserter(Object centerView) {
        this.centerView = centerView;
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        ((View) centerView).post(new ActionRunnable(3, this, sbn));
    }
}
