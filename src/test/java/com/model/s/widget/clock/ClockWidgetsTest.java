/*
 * Attaches the launcher's digital and analog clock widgets to a plain Robolectric activity and
 * drives them by idling the main looper, one second at a time. The tests check that digital clocks
 * follow the system 12/24-hour setting, that analog hands move to the current time, and that
 * tapping a clock opens the alarms screen. A further test covers the clock settings screen, where
 * a theme and the wallpaper-colour switch are saved to preferences. The attach, tick and hour
 * helpers are shared by the tests.
 */
package com.model.s.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import clockwidget.HourMinuteClockView;
import clockwidget.DigitalClockHolder;
import kkwidget.DigitalClockView;
import kkwidget.OsDigitalClockLargeView;
import kkwidget.OsDigitalClockWideView;
import kkwidget.OsDigitalClockView;
import osclock.OsClockLargeView;
import osclock.OsClockView;
import osclock.OsClockWideView;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {

    @Test
    public void digitalClocksShowTheTimeEachSecondIn12Or24Hours() {
        TimeZone zone = TimeZone.getDefault();
        // an afternoon zone: the hour reads 3 or 4 on a 12-hour clock, 15 or 16 on a 24-hour one
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset puts local time at 15 o'clock whatever the UTC hour: for UTC 10, (39 - 10) %
        // 24 = 5 gives GMT+5 and 15:xx, and for UTC 23, (39 - 23) % 24 = 16 gives 23 + 16 = 39,
        // which wraps to 15. The default zone is process-wide, so the finally block puts it back
        // for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (39 - utcHour) % 24));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ContentResolver resolver = activity.getContentResolver();
            // The 12-hour format is set before the clocks are built and attached, so their first
            // render already uses it.
            Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
            List<View> clocks = attach(activity, new OsDigitalClockView(activity), new OsDigitalClockWideView(activity),
                    new OsDigitalClockLargeView(activity), new ClockDateView(activity, null), new DigitalClockView(activity));
            for (View clock : clocks) {
                assertTrue(hour(clock) < 13);
            }
            Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
            // After the setting changes, one simulated second has to pass before the clocks redraw
            // in 24-hour form.
            tick();
            for (View clock : clocks) {
                assertTrue(hour(clock) >= 13);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void analogClocksTurnTheirHandsEachSecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> clocks = attach(activity, new ClockView(activity, null), new OsClockView(activity),
                new OsClockWideView(activity), new OsClockLargeView(activity));
        for (View view : clocks) {
            ClockView clock = (ClockView) view;
            // Setting the hands to -1 first means a rotation of 0 or more after the tick can only
            // come from the clock's own update.
            clock.secondHand.setRotation(-1);
            clock.minuteHand.setRotation(-1);
        }
        tick();
        Calendar now = Calendar.getInstance();
        for (View view : clocks) {
            ClockView clock = (ClockView) view;
            assertTrue(clock.secondHand.getRotation() >= 0);
            // Each minute turns the minute hand 6 degrees, for example minute 20 gives 120; the
            // tolerance of 6 allows the minute to roll over between the tick and reading the
            // calendar.
            assertEquals(now.get(Calendar.MINUTE) * 6, clock.minuteHand.getRotation(), 6);
            // The hour hand moves 30 degrees per hour plus half a degree per minute, so 3:20 gives
            // 90 + 10 = 100.
            assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) / 2f, clock.hourHand.getRotation(), 1);
        }
    }

    @Test
    public void clockSettingsListTheThemesAndTheWallpaperColourSwitch() {
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        // The screen lists three themes and checks the first one on opening.
        assertEquals(3, activity.binding.themeList.getChildCount());
        assertTrue(((RadioButton) activity.binding.themeList.getChildAt(0)).isChecked());

        // Picking the third theme and tapping the wallpaper-colour row change only the activity's
        // fields; nothing is stored until save is clicked.
        activity.binding.themeList.getChildAt(2).performClick();
        activity.findViewById(R.id.wallpaper_color_row).performClick();
        assertEquals(2, activity.selectedIndex);
        assertTrue(activity.colorAdaptWallpaper);
        activity.findViewById(R.id.save).performClick();
        // The third theme is stored under the key "sky", and saving also finishes the screen.
        assertEquals("sky", SettingData.getWidgetClockThemeKey(activity));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clock_color_adapter_wallpaper", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnAClockOpensTheAlarms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (View clock : attach(activity, new OsDigitalClockView(activity), new DigitalClockView(activity),
                new ClockDateView(activity, null), new OsClockView(activity), new OsClockLargeView(activity))) {
            clock.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent started by that clock's tap.
            assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    /**
     * Puts every clock in a vertical column at 400 by 400 pixels and idles the looper, so layout
     * and the clocks' first posted updates run before any assertion. The views come back in the
     * order they were given.
     */
    private static List<View> attach(Activity activity, View... clocks) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View clock : clocks) {
            column.addView(clock, new LinearLayout.LayoutParams(400, 400));
        }
        activity.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
        return List.of(clocks);
    }

    private static void tick() {
        // Moves the simulated clock ahead by one second and runs every task that falls due in that
        // time, such as a clock's per-second refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Digital holders show "h:mm", so the text before the colon is the hour; for example "3:45"
     * gives 3. Other clocks keep the hour in a text view of its own.
     */
    private static int hour(View clock) {
        if (clock instanceof DigitalClockHolder) {
            return Integer.parseInt(((DigitalClockHolder) clock).timeText.getText().toString().split(":")[0]);
        }
        return Integer.parseInt(((HourMinuteClockView) clock).hourText.getText().toString());
    }
}
