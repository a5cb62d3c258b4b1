package com.model.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches a content Uri for its owner: the system settings for a DigitalClock (the 24-hour
 * switch), or Gmail's labels for the Launcher (the unread count, worked out on the loader thread).
 */
public final class GmailContentObserver extends ContentObserver {

    final Object owner;

    public GmailContentObserver(Object owner) {
        super(new Handler(Looper.getMainLooper()));
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner instanceof DigitalClock) {
            DigitalClock.updateFormat((DigitalClock) owner);
            ((DigitalClock) owner).onTimeChange();
        } else {
            ((Launcher) owner).mGmailHandler.sendEmptyMessage(2015);
        }
    }
}
