/*
 * Tests the control-centre panel inside a PanelView placed on a Robolectric activity. The panel
 * slides down from above once it is laid out, and the eye-protection button closes it. The
 * brightness and volume buttons show bars that take touches and hide a few seconds after use. Time
 * is driven through the main looper with idle, and touch sends a down and an up at a chosen
 * fraction of a bar's width. open, idle and grantNotificationAccess are public and static.
 */
package com.welrovan.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.panel.PanelView;
import com.model.s10.launcher.R;
import com.welrovan.sidebar.EyeProtectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import services.MusicNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterPanelTest {

    /** Shows the control centre over an activity; it slides in once laid out. */
    public static ControlCenterPanel open() {
        // Each call builds a new activity, so a test gets a panel that has not yet slid in; the
        // panel is the controller of the PanelView set as content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanelView frame = new PanelView(activity);
        activity.setContentView(frame);
        return frame.controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writes this app's MusicNotificationListenerService, in flattened component form, as the
     * whole value of the secure setting that lists enabled notification listeners.
     */
    public static void grantNotificationAccess() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), MusicNotificationListenerService.class).flattenToString());
    }

    /**
     * Both events use the same time and y = 1, and x is width times fraction; for example, a
     * 200-pixel bar at 0.5 gets touched at x = 100. The bar has to be laid out already, or x would
     * be 0.
     */
    private static void touch(View bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() * fraction, 1, 0));
        }
    }

    @Test
    public void slidesInFitsItsCardAndClosesForTheEyeProtectionScreen() {
        ControlCenterPanel panel = open();
        float start = 0;
        // Runs at most five tasks until the translation changes, so the starting offset of the
        // slide is caught before the animation moves it.
        for (int i = 0; i < 5 && start == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            start = panel.getTranslationY();
        }
        assertTrue(panel.getHeight() > 0);
        // The slide starts exactly one panel height above its place.
        assertEquals(-panel.getHeight(), start, 0);
        idle(1000);
        assertEquals(0, panel.getTranslationY(), 0);
        // After a second the slide has finished, the card is narrower than the panel, and the
        // outer card layout is as wide as the inner one.
        assertTrue(panel.outerLayout.getWidth() < panel.getWidth());
        assertEquals(panel.innerLayout.getWidth(), panel.outerLayout.getWidth());

        panel.findViewById(R.id.cc_eye).performClick();
        idle(1000);
        // The eye-protection screen is started through the application context, so it is read from
        // the application's shadow and not the activity's.
        assertEquals(EyeProtectionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void barsSetBrightnessAndVolumeAndHideAfterAWhile() {
        // The music preference is committed before the panel is built, so the music card is hidden
        // from the start.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_cc_music", false).commit();
        ControlCenterPanel panel = open();
        assertEquals(View.GONE, panel.findViewById(R.id.cc_music).getVisibility());
        View brightness = panel.findViewById(R.id.cc_brightness_bar);
        View volume = panel.findViewById(R.id.cc_volume_bar);
        assertEquals(View.GONE, brightness.getVisibility());
        panel.findViewById(R.id.cc_brightness).performClick();
        panel.findViewById(R.id.cc_volume).performClick();
        // The bars only appear after their buttons are tapped; the short idle lets them lay out so
        // touch gets a non-zero width.
        idle(10);
        touch(brightness, 0.5f);
        touch(volume, 1);
        idle(400);

        // A touch at the middle of the brightness bar stores 128 in the system brightness setting.
        assertEquals(128, Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        AudioManager audio = panel.getContext().getSystemService(AudioManager.class);
        // A touch at the far end of the volume bar sets music volume to the stream's maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(2000);
        // About 2.4 seconds after the touches the bars still show, and by about 3.4 seconds both
        // are gone, so the hide delay lies between these times.
        assertEquals(View.VISIBLE, volume.getVisibility());
        idle(1000);
        assertEquals(View.GONE, brightness.getVisibility());
        assertEquals(View.GONE, volume.getVisibility());
    }
}
