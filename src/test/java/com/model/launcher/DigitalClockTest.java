/*
 * Checks that the top bar clock follows the system TIME_12_24 setting, both while it is attached
 * and after it is detached and reattached. The default time zone is moved so the local hour is
 * known, and it is restored in finally because the default is shared by the whole JVM. Each
 * setting change is followed by a main looper idle so the clock's content observer can run before
 * the text is read.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockTest {

    @Test
    public void theTopBarClockFollowsThe24HourSetting() {
        TimeZone zone = TimeZone.getDefault();
        // an afternoon zone: the hour reads 3 or 4 on a 12-hour clock, 15 or 16 on a 24-hour one
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // For example, utcHour 10 gives GMT+5 and a local hour of 15, and utcHour 20 gives GMT+19,
        // which is 39 hours past midnight UTC and so again 15.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (39 - utcHour) % 24));
        try {
            ContentResolver resolver = TestSupport.context().getContentResolver();
            Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
            TextView clock = TestSupport.startLauncher().get().findViewById(R.id.digital_clock);
            // On a 12-hour clock, an hour of 15 or 16 reads 3 or 4, so any value below 13 shows
            // the setting was applied.
            assertTrue(hour(clock) < 13);

            Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(hour(clock) >= 13);

            // A detached clock stops watching the setting, and watches it again once reattached.
            ViewGroup parent = (ViewGroup) clock.getParent();
            parent.removeView(clock);
            // Removing the view must unregister its observer, leaving none on
            // Settings.System.CONTENT_URI.
            assertTrue(shadowOf(resolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
            parent.addView(clock);
            Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(hour(clock) < 13);

            // two hours east the clock reads 17 at its next refresh
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (41 - utcHour) % 24));
            Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(17, hour(clock));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static int hour(TextView clock) {
        // Reads the text before the first colon as a number, so the clock text must start with the
        // hour digits.
        return Integer.parseInt(clock.getText().toString().split(":")[0]);
    }
}
