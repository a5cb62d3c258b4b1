/*
 * Checks under Robolectric that a set-up BaseActivity stays open when it gets an unrelated
 * broadcast and finishes once it gets the launcher's exit broadcast.
 */
package com.model.s.slidingmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theLaunchersExitClosesTheScreen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.sendBroadcast(new Intent("other"));
        // Broadcasts reach the receiver through the main looper, so it must be idled before
        // isFinishing is read, or the check would run before the receiver does.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The exit intent is limited to this app's package, so the receiver has to accept a
        // broadcast sent to its own package.
        activity.sendBroadcast(new Intent("com.model.s10.launcher.broadcast.action_exit_launcher").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
