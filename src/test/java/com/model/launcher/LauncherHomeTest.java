/*
 * Checks that two installed apps each get a launcher icon and that tapping the Mail icon starts
 * the component that installApp returned for it.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {

    @Test
    public void installedAppsComeUpAndATapStartsOne() {
        ComponentName mail = TestSupport.installApp("org.example.mail", "Mail");
        TestSupport.installApp("org.example.notes", "Notes");
        Launcher launcher = TestSupport.startLauncher().get();

        BubbleTextView icon = TestSupport.icon(launcher, "Mail");
        assertNotNull(TestSupport.icon(launcher, "Notes"));
        icon.performClick();

        // Takes the activity the launcher started last, which must name exactly that component.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(mail, started.getComponent());
    }
}
