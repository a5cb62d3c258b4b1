/*
 * Builds the screen that guides the user to set the default launcher. It advances the main
 * looper's clock until the guide animation has run through all its repeats, then checks the final
 * values of the guide views and the loading circle. Last, it checks the two buttons: one starts
 * the system's home settings and the close button finishes the activity.
 */
package com.model.s.launcher.guide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.s.widget.LoadingCircle;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetDefaultLauncherActivityTest {

    @Test
    public void theGuidePlaysAndLeadsToTheHomeSettings() {
        Activity activity = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        GuideSetDefaultView guide = activity.findViewById(R.id.set_default_guide);
        LoadingCircle circle = activity.findViewById(R.id.set_default_loading);
        // Runs the posts queued during setup at the current time, before the clock is moved
        // forward.
        shadowOf(getMainLooper()).idle();

        // The first run and three more, a second apart.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        // By now the animator set has stopped and repeatCount has run down to 0.
        assertFalse(guide.animatorSet.isStarted());
        assertEquals(0, guide.repeatCount);
        // Translations are in pixels, so the expected dp values are scaled by density. At density
        // 2, for example, the checks expect 120 and 140 pixels.
        float dp = activity.getResources().getDisplayMetrics().density;
        assertEquals(60 * dp, guide.desktopView.getTranslationY(), 0.01f);
        assertEquals(70 * dp, guide.pointerView.getTranslationY(), 0.01f);
        assertEquals(1f, guide.pointerView.getScaleX(), 0.01f);
        // The foreground has been swapped to the second drawable, which shows the animation ended
        // on its last step.
        assertEquals(R.drawable.guide_set_default_desktop_foreground2,
                shadowOf(guide.foregroundView.getBackground()).getCreatedFromResId());
        // The loading circle is back at zero progress and its animator is not running.
        assertEquals(0f, circle.progress, 0f);
        assertFalse(circle.animator.isRunning());

        activity.findViewById(R.id.set_default_button).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.set_default_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
