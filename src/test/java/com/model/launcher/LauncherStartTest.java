/*
 * Starts the launcher activity straight through Robolectric and checks that its workspace and
 * hotseat are visible and that the shared LauncherAppState instance exists afterwards.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void launcherShowsItsHomeScreenAfterTheApplicationStarted() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.workspace).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.hotseat).getVisibility());
        // Uses the NoCreate accessor, so the check reads whatever instance the launcher's start
        // left behind.
        assertNotNull(LauncherAppState.getInstanceNoCreate());
    }
}
