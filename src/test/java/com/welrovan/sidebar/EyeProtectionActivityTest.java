/*
 * Tests the eye-protection filter switch. Without overlay permission, tapping the switch leaves it
 * off and shows a dialog, and its positive button opens the system overlay-permission screen for
 * this package. Once permission is granted and the activity resumes, the switch turns on and one
 * window is added through the window manager; turning it off removes that window.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectionActivityTest {

    /**
     * The views Robolectric's window manager holds for the application, used to count the filter's
     * overlay windows.
     */
    private static List<View> windows() {
        ShadowWindowManagerImpl shadow = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        return shadow.getViews();
    }

    @Test
    public void asksForTheOverlayPermissionThenTurnsTheFilterOn() {
        ActivityController<EyeProtectionActivity> controller = Robolectric.buildActivity(EyeProtectionActivity.class).setup();
        Switch filter = (Switch) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The count before any change, so the checks below measure only the filter's own window.
        int before = windows().size();
        filter.performClick();
        // Without the overlay permission the switch stays off.
        assertFalse(filter.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // The permission request is aimed at this app's package through a package: URI.
        assertEquals("package:com.model.s10.launcher", request.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the activity check the permission again, and with it granted
        // the switch turns on and the overlay is added.
        controller.pause().resume();
        assertTrue(filter.isChecked());
        assertEquals(before + 1, windows().size());
        filter.performClick();
        assertEquals(before, windows().size());
    }
}
