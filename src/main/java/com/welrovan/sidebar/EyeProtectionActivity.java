/*
 * Shows one switch that adds or removes a full-screen overlay view through the WindowManager. The
 * overlay is held in a static field, so it outlives this activity, and the switch reads its state
 * on each create. Turning the filter on without overlay permission shows a dialog instead; once
 * the user returns, onResume() sets the filter to match the permission.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;

import com.model.launcher.MultiActionClickListener;
import com.model.s10.launcher.R;

/**
 * Eye protection: a warm filter drawn over the whole screen. Drawing over other apps needs the
 * user's leave, which a dialog sends them to give first.
 */
public class EyeProtectionActivity extends Activity {

    /**
     * Non-null exactly while the overlay is attached; it is created on the application context, so
     * the window is not tied to this activity.
     */
    private static View sFilter;
    /** Set when the permission screen was opened; back here the filter then goes on if allowed. */
    private final boolean[] permissionRequested = new boolean[1];
    private Switch filterSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterSwitch = new Switch(this);
        filterSwitch.setText(R.string.cc_eye);
        filterSwitch.setPadding(48, 48, 48, 48);
        filterSwitch.setChecked(sFilter != null);
        filterSwitch.setOnCheckedChangeListener((button, on) -> setFilter(on));
        setContentView(filterSwitch, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionRequested[0]) {
            permissionRequested[0] = false;
            // Turns the filter on if the permission was granted there, and off otherwise.
            setFilter(canDrawOverlays());
        }
    }

    private boolean canDrawOverlays() {
        // Before API 23 the overlay permission is granted at install, so no check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private void setFilter(boolean on) {
        if (on && !canDrawOverlays()) {
            new AlertDialog.Builder(this).setTitle(R.string.cc_eye).setMessage(R.string.eye_overlay_permission)
                    .setPositiveButton(android.R.string.ok, new MultiActionClickListener(permissionRequested, 2, this))
                    .setNegativeButton(android.R.string.cancel, null).show();
            // Forced off until the permission arrives, so the switch below ends up unchecked.
            on = false;
        }
        // CompoundButton notifies its listener only on a real change, so a forced off re-enters
        // setFilter(false) once before this call continues.
        filterSwitch.setChecked(on);
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        if (on && sFilter == null) {
            sFilter = new View(getApplicationContext());
            sFilter.setBackgroundColor(0x40FF8F00);
            windowManager.addView(sFilter, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT));
        } else if (!on && sFilter != null) {
            windowManager.removeView(sFilter);
            sFilter = null;
        }
    }
}
