/*
 * Handler, on the looper of the thread that creates it, for badge and notification-clone messages:
 * what 2015 updates the Launcher.GMAIL_PACKAGE badge with the count in arg1, and what 3001 edits
 * the launcher's notification clone layout.
 */
package com.model.launcher;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LauncherBadgeHandler extends Handler {
    final Launcher launcher;

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2015) {
            Launcher.updateAppBadge(this.launcher, Launcher.GMAIL_PACKAGE, message.arg1);
        }
        // What 3001 is ignored while the clone layout is absent; an arg1 of -1 adds the bitmap in
        // obj, and any other arg1 is passed to the remove call.
        if (message.what != 3001 || Launcher.getNotificationCloneLayout(this.launcher) == null) return;
        if (message.arg1 != -1) {
            Launcher.getNotificationCloneLayout(this.launcher).removeNotificationCloneBitmap(message.arg1);
            return;
        }
        Launcher.getNotificationCloneLayout(this.launcher).addNotificationCloneBitmap((Bitmap)message.obj);
    }

    public LauncherBadgeHandler(Launcher launcher) {
        super();
        this.launcher = launcher;
    }
}
