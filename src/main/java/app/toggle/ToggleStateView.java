/*
 * Each switch holds a kind from 0 to 5 that indexes LABELS and SETTINGS; create sends WIFI to
 * WifiToggleView and every other kind to this class. getState reads the live system value and
 * toggle asks for the opposite one. When toggle returns false, the click opens the kind's settings
 * screen instead. The icon is redrawn from getState on attach and after every click.
 */
package app.toggle;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.model.s10.launcher.R;

import app.rahmen.widget.ActionReceiver;
import app.wifi.WifiToggleView;

/**
 * A quick switch: an icon that shows whether its setting is on, under it the setting's name. A tap
 * turns the setting over, or opens the system screen for it where the app may not.
 */
public class ToggleStateView extends LinearLayout implements View.OnClickListener {
    /**
     * These values index LABELS and SETTINGS, so their order must match both arrays.
     */
    public static final int WIFI = 0, BLUETOOTH = 1, SOUND = 2, VIBRATE = 3, DO_NOT_DISTURB = 4, ROTATION = 5;
    private static final int[] LABELS = {R.string.toggle_wifi, R.string.toggle_bluetooth, R.string.toggle_sound,
            R.string.toggle_vibrate, R.string.toggle_do_not_disturb, R.string.toggle_rotation};
    /**
     * Sound, vibrate and do-not-disturb all open notification policy access, which toggle needs
     * for them; rotation opens the write-settings page that Settings.System.canWrite checks.
     */
    private static final String[] SETTINGS = {Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS,
            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, Settings.ACTION_MANAGE_WRITE_SETTINGS};

    public final int kind;
    public final ImageView iconView;
    /**
     * Indexed by getState, so getState must return only 0 or 1.
     */
    public final int[] stateIcons = {R.drawable.toggle_off, R.drawable.toggle_on};
    private final AudioManager audio;
    private final NotificationManager notifications;
    protected BroadcastReceiver receiver = new ActionReceiver(this);

    public ToggleStateView(Context context, int kind) {
        super(context);
        this.kind = kind;
        audio = context.getSystemService(AudioManager.class);
        notifications = context.getSystemService(NotificationManager.class);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // 28 dp in pixels: at density 2.0 the icon is 56 by 56.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(LABELS[kind]);
        label.setTextColor(Color.WHITE);
        label.setTextSize(11);
        addView(label);
        setOnClickListener(this);
    }

    public static ToggleStateView create(Context context, int kind) {
        return kind == WIFI ? new WifiToggleView(context) : new ToggleStateView(context, kind);
    }

    /** 1 when the setting is on, else 0. */
    public int getState() {
        switch (kind) {
            case BLUETOOTH:
                BluetoothAdapter adapter = getContext().getSystemService(BluetoothManager.class).getAdapter();
                return adapter != null && adapter.isEnabled() ? 1 : 0;
            case SOUND:
                // Only RINGER_MODE_NORMAL counts as sound on; vibrate and silent both read 0.
                return audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? 1 : 0;
            case VIBRATE:
                return audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ? 1 : 0;
            case DO_NOT_DISTURB:
                // Any filter stricter than INTERRUPTION_FILTER_ALL (priority, alarms or none)
                // counts as on.
                return notifications.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL ? 1 : 0;
            default:
                // ROTATION reads the accelerometer rotation setting, 1 or 0, and reads 0 when it
                // is unset.
                return Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        }
    }

    /** Sets the setting; false when the app may not. */
    protected boolean toggle(boolean on) {
        switch (kind) {
            case BLUETOOTH:
                BluetoothAdapter adapter = getContext().getSystemService(BluetoothManager.class).getAdapter();
                // enable and disable return false when the system refuses the request, which sends
                // the click on to the Bluetooth settings screen.
                return adapter != null && (on ? adapter.enable() : adapter.disable());
            case ROTATION:
                // Without write-settings permission the putInt is skipped, and false opens the
                // write-settings page.
                return Settings.System.canWrite(getContext())
                        && Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
            default:
                // Ringer and interruption filter changes need notification policy access; without
                // it, false sends the user to grant it.
                if (!notifications.isNotificationPolicyAccessGranted()) {
                    return false;
                }
                if (kind == DO_NOT_DISTURB) {
                    // On means priority only; off restores INTERRUPTION_FILTER_ALL.
                    notifications.setInterruptionFilter(on ? NotificationManager.INTERRUPTION_FILTER_PRIORITY : NotificationManager.INTERRUPTION_FILTER_ALL);
                } else if (kind == SOUND) {
                    // Sound off goes to silent, not vibrate.
                    audio.setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                } else {
                    // Vibrate off goes back to normal ringing.
                    audio.setRingerMode(on ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
                }
                return true;
        }
    }

    public void showState() {
        iconView.setImageResource(stateIcons[getState()]);
    }

    /** The icon follows the setting while the switch is shown. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showState();
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED);
        // Registered on each attach and unregistered on each detach, so the receiver is held only
        // while the view is in a window.
        ContextCompat.registerReceiver(getContext(), receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // getState() == 0 asks for on when the setting is off and for off when it is on. The icon
        // is redrawn either way, so a refused toggle still shows the unchanged state.
        if (!toggle(getState() == 0)) {
            getContext().startActivity(new Intent(SETTINGS[kind]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        showState();
    }
}
