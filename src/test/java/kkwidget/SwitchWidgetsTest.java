/*
 * Checks the switch and battery widgets against Robolectric's shadow system services. Each test
 * flips a service state or sends a system broadcast. It then finds a toggle of a given kind in the
 * widget's view tree and reads whether its icon shows the "on" color. Toggles act directly on
 * Wi-Fi, Bluetooth or the ringer, but a ringer change without notification-policy access must open
 * the access settings instead.
 */
package kkwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.model.s.switchwidget.util.RingtoneSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.toggle.ToggleStateView;
import battery.BatteryWidgetView;
import switcher.SwitcherWidgetView;

@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetsTest {
    /**
     * Widgets are built on the application context; the services read here and the broadcasts sent
     * here use that same context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Hosts each widget on screen through show().
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Sets the widget as the activity's content, which attaches it, and returns it with its own
     * type for chaining.
     */
    private <T extends View> T show(T widget) {
        activity.setContentView(widget);
        return widget;
    }

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, and the first
     * match in child order wins. It returns null when no toggle of that kind exists, so callers
     * then hit a NullPointerException.
     */
    private static ToggleStateView toggle(View view, int kind) {
        if (view instanceof ToggleStateView && ((ToggleStateView) view).kind == kind) {
            return (ToggleStateView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ToggleStateView found = toggle(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shownOn(ToggleStateView toggle) {
        // Treats exactly this ARGB value as on and any other color as off; an icon that is not a
        // ColorDrawable throws ClassCastException.
        return ((ColorDrawable) toggle.iconView.getDrawable()).getColor() == 0xFF4CAF50;
    }

    @Test
    public void wifiAndBluetoothSwitchesToggleAndShowTheirState() {
        WifiManager wifi = context.getSystemService(WifiManager.class);
        // Starting with Wi-Fi off gives the first check something to prove and lets the click turn
        // it on.
        wifi.setWifiEnabled(false);
        ToggleStateView wifiToggle = toggle(show(new OsSwitchView(context)), ToggleStateView.WIFI);
        assertEquals(false, shownOn(wifiToggle));
        wifiToggle.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertTrue(shownOn(wifiToggle));

        // The Bluetooth toggle comes from the switcher widget with id 7; a click must enable the
        // shadow adapter.
        ToggleStateView bluetooth = toggle(show(new SwitcherWidgetView(context, 7)), ToggleStateView.BLUETOOTH);
        bluetooth.performClick();
        assertTrue(context.getSystemService(BluetoothManager.class).getAdapter().isEnabled());
        assertTrue(shownOn(bluetooth));
    }

    @Test
    public void ringerSwitchesOpenPolicyAccessUntilGrantedThenSetTheRinger() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        View widget = show(new NotifyControlView(context));
        toggle(widget, ToggleStateView.VIBRATE).performClick();
        // Without policy access, the click starts the policy-access settings screen through the
        // application and leaves the ringer at normal.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Once access is granted, the toggle is looked up again and clicked, and this time it sets
        // vibrate directly.
        ToggleStateView vibrate = toggle(widget, ToggleStateView.VIBRATE);
        vibrate.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(shownOn(vibrate));
        // Do-not-disturb must switch the interruption filter to priority.
        toggle(widget, ToggleStateView.DO_NOT_DISTURB).performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void switchesAndTheRingerSliderFollowChangesMadeElsewhere() {
        View widget = show(new OsSwitchView(context));
        ToggleStateView wifi = toggle(widget, ToggleStateView.WIFI), sound = toggle(widget, ToggleStateView.SOUND);
        AudioManager audio = context.getSystemService(AudioManager.class);
        // State is changed behind the widget's back; the two change broadcasts are then sent and
        // the looper idled so the widget's receivers run.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        context.getSystemService(WifiManager.class).setWifiEnabled(true);
        context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        context.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownOn(wifi));
        assertEquals(false, shownOn(sound));
        // The ring slider is the third child of the widget's first child, and its progress must
        // match the ring volume of 3.
        assertEquals(3, ((RingtoneSeekBar) ((ViewGroup) ((ViewGroup) widget).getChildAt(0)).getChildAt(2)).progressBar.getProgress());
    }

    @Test
    public void batteryWidgetShowsTheLevelFromTheBatteryBroadcast() {
        BatteryWidgetView battery = show(new BatteryWidgetView(context));
        // Level 21 on a scale of 50 gives 21 * 100 / 50 = 42, shown as "42%" and as bar progress
        // 42.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", battery.levelText.getText().toString());
        assertEquals(42, battery.levelBar.getProgress());
        assertEquals("Charging", battery.statusText.getText().toString());
    }
}
