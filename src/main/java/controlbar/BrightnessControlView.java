/*
 * A control bar for screen brightness on a 0 to 255 scale. It reads the level from system
 * settings, using 128 when none is stored. It writes the bar's value back after switching
 * brightness to manual mode. If the write throws a SecurityException, it opens the system screen
 * for granting settings-write access, but only once per view.
 */
package controlbar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;

import app.common.ActivityStarter;

/** The screen brightness (0 to 255), kept in the system settings. */
public class BrightnessControlView extends ControlBarView {

    private boolean permissionAsked;

    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFFFC107);
        // This matches the 0 to 255 brightness scale, so a touch at half the width aims at about
        // 128.
        maxValue = 255;
    }

    @Override
    int readValue() {
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    @Override
    public void applyValue() {
        ContentResolver resolver = getContext().getContentResolver();
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, currentValue);
        } catch (SecurityException e) {
            // Writing system settings needs the user's leave: its screen opens once.
            if (!permissionAsked) {
                // The flag is set before the screen starts, so later refused writes, such as each
                // step of one slide, don't open it again.
                permissionAsked = true;
                ActivityStarter.start(getContext(), new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getContext().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
