/*
 * Touch listener that never consumes events, returning false so the view's own handling goes on.
 * Mode 0 gives five launcher buttons a scale animation and dock vibration on press; other modes
 * keep a HolographicLinearLayout's drawable state in step with its pressed state.
 */
package com.model.launcher;

import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

final class LauncherTouchListener
implements View.OnTouchListener {
    public final int mode;
    final KeyEvent.Callback target;

    public LauncherTouchListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                // Refreshing only when the pressed state differs from the recorded last one avoids
                // redrawing on every move event.
                if (((HolographicLinearLayout)this.target).isPressed() != HolographicLinearLayout.getLastPressed((HolographicLinearLayout)this.target)) {
                    HolographicLinearLayout.setLastPressed((HolographicLinearLayout)this.target, ((HolographicLinearLayout)this.target).isPressed());
                    ((HolographicLinearLayout)this.target).refreshDrawableState();
                }
                return false;
            }
            case 0: 
        }
        Launcher launcher = (Launcher)this.target;
        // Only the add, wallpaper, widget, settings and kk_settings buttons animate; any view gets
        // the vibration check.
        if (v.getId() == R.id.add_button || v.getId() == R.id.wallpaper_button || v.getId() == R.id.widget_button || v.getId() == R.id.settings_button || v.getId() == R.id.kk_settings_button) {
            Launcher.onclickScaleAnimation(launcher, v, motionEvent);
        }
        // Vibration fires once per press.
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && SettingData.getDockEnableVibration(launcher)) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return false;
    }
}
