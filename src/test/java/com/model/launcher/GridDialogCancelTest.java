/*
 * Checks that pressing cancel in the drawer and desktop grid dialogs changes nothing. For the
 * drawer the stored row count is compared before and after; for the desktop, reached inside the
 * pref_desktop screen, the dialog must simply be dismissed.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.model.s.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grid dialogs' cancel (MultiActionClickListener 0 and 1) leaves the grid as it was. */
@RunWith(RobolectricTestRunner.class)
public class GridDialogCancelTest {

    @Test
    public void cancelClosesTheDrawerAndDesktopGridDialogs() {
        ABCDrawerPrefActivity drawer = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        int rows = SettingData.getDrawerGridRow(drawer);
        LauncherSettingTest.tap(drawer, "pref_drawer_grid");
        // Cancel leaves the stored row count equal to the value read before the dialog opened.
        LauncherSettingTest.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(rows, SettingData.getDrawerGridRow(drawer));

        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        LauncherSettingTest.tap(LauncherSettingTest.open(setting, "pref_desktop"), setting.findPreference("pref_desktop_grid"));
        // The dialog is kept before pressing so its state can still be read once it closes.
        AlertDialog dialog = LauncherSettingTest.dialog();
        LauncherSettingTest.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }
}
