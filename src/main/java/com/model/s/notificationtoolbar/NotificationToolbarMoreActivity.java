/*
 * Options screen for the notification centre. It has a close-on-click checkbox stored in the
 * default shared preferences and a button that opens the centre. openCenter sends the user to the
 * draw-over-apps settings page when that leave is missing. Otherwise it starts OverlayService.
 */
package com.model.s.notificationtoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;

import com.model.s.launcher.hide.ClickRouter;
import com.model.s10.launcher.R;

import app.common.ActivityStarter;
import notifications.NotificationConfig;

/** The notification centre's options, and the way to open it. */
public class NotificationToolbarMoreActivity extends Activity {
    /**
     * Set to this screen in onCreate.
     */
    public Activity hostActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.notification_toolbar_more);
        findViewById(R.id.notification_more_close).setOnClickListener(new ClickRouter(this, 7));
        CheckBox closeOnClick = findViewById(R.id.notification_close_on_click);
        // The saved state is set before the listener is attached, so this setChecked call doesn't
        // write the preference back.
        closeOnClick.setChecked(new NotificationConfig(this).closeOnClick);
        // apply writes the preference in the background. NotificationConfig reads it again when
        // built.
        closeOnClick.setOnCheckedChangeListener((box, checked) -> PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(NotificationConfig.PREF_CLOSE_ON_CLICK, checked).apply());
        findViewById(R.id.notification_open_center).setOnClickListener(v -> openCenter(this));
    }

    /** Opens the notification centre, or asks first for the leave to draw over other apps that it needs. */
    public static void openCenter(Context context) {
        // Settings.canDrawOverlays exists only from API 23 (M). Below that, the service is started
        // without the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            // The "package:" URI opens the settings page for this app. Nothing here starts the
            // centre after the user returns, so they must tap again.
            ActivityStarter.start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        } else {
            context.startService(new Intent(context, OverlayService.class));
        }
    }
}
