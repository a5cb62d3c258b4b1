package com.model.launcher;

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
                // Refreshes drawable state only when the pressed state changed since the last
                // touch. Returning false leaves the event to normal handling.
                if (((HolographicLinearLayout)this.target).isPressed() != HolographicLinearLayout.getLastPressed((HolographicLinearLayout)this.target)) {
                    HolographicLinearLayout.setLastPressed((HolographicLinearLayout)this.target, ((HolographicLinearLayout)this.target).isPressed());
                    ((HolographicLinearLayout)this.target).refreshDrawableState();
                }
                return false;
            }
            case 0: 
        }
        Launcher launcher = (Launcher)this.target;
        // Only these five buttons get the press scale animation.
        if (v.getId() == R.id.add_button || v.getId() == R.id.wallpaper_button || v.getId() == R.id.widget_button || v.getId() == R.id.settings_button || v.getId() == R.id.kk_settings_button) {
            Launcher.onclickScaleAnimation(launcher, v, motionEvent);
        }
        // Masking with 255 keeps the action code, so 0 is ACTION_DOWN and vibration fires once per
        // press. Feedback constant 1 is VIRTUAL_KEY.
        if ((motionEvent.getAction() & 255) == 0 && SettingData.getDockEnableVibration(launcher)) {
            v.performHapticFeedback(1);
        }
        return false;
    }
}
