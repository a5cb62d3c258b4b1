package com.android.billingclient.api;

import android.service.notification.StatusBarNotification;
import android.view.View;

import app.clicks.ActionRunnable;

/** Puts each newly posted notification at the top of the shown notification centre, c. */
public final class v {
    public final Object c;

    public v(Object c) {
        this.c = c;
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        ((View) c).post(new ActionRunnable(3, this, sbn));
    }
}
