/*
 * Adds a full-screen, translucent NotificationCenterView window over other apps while the service
 * runs. onCreate inflates and adds the view once. Each start command shows and reloads it, and
 * onDestroy removes the window.
 */
package com.model.s.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.model.s10.launcher.R;

/** Shows the notification centre in a window over other apps while it runs. */
public class OverlayService extends Service {
    /**
     * Points to the running service. It is null before onCreate and after onDestroy.
     */
    public static OverlayService instance;
    public NotificationCenterView centerView;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Inflated with no parent, because the window manager becomes the view's parent in
        // addView.
        centerView = (NotificationCenterView) LayoutInflater.from(this).inflate(R.layout.notification_center, null);
        // From API 26 (O), overlay windows must use TYPE_APPLICATION_OVERLAY. Earlier versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Flags 0 leaves the window focusable and touchable, so it takes input while shown.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, type, 0, PixelFormat.TRANSLUCENT);
        getSystemService(WindowManager.class).addView(centerView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each startService call lands here, so opening the centre again reloads its list.
        centerView.setShown(true);
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        getSystemService(WindowManager.class).removeView(centerView);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
