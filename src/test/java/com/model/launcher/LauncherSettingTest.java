/*
 * Drives the launcher's preference screens through their real list views and alert dialogs, then
 * checks what each choice stores or starts. The static helpers all click, then idle the main
 * looper, so any dialog the click opens exists before the next helper runs. Because dialog()
 * always returns the most recent alert dialog, press and pickGrid act on whatever the previous tap
 * opened. The order is therefore tap, then press or pickGrid. The tests cover the top-level
 * dialogs, the desktop screen, the memory-usage switch and backup and restore.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /** Taps the preference in the list that shows it. */
    static void tap(ListView list, Preference preference) {
        // Items are found by identity (==), not by key, so the caller must pass the very
        // Preference instance the list's adapter holds.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // The view is null and the id 0, so only the position picks which row is clicked.
                list.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the key when the preference is not in this list, for example when it lives in
        // a nested screen's list. A null preference throws NullPointerException here instead.
        throw new AssertionError(preference.getKey());
    }

    static void tap(PreferenceActivity activity, String key) {
        tap(activity.getListView(), activity.findPreference(key));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a nested screen; its dialog's action bar title closes it. */
    static ListView open(PreferenceActivity activity, String key) {
        tap(activity, key);
        // A nested screen's dialog only exists once the tap above has opened it, so getDialog must
        // come after tap.
        Dialog screen = ((PreferenceScreen) activity.findPreference(key)).getDialog();
        return screen.findViewById(android.R.id.list);
    }

    /**
     * Expects the grid dialog to be the latest alert dialog. Rows are set before columns, then the
     * positive button saves both.
     */
    static void pickGrid(int rows, int columns) {
        ((NumberPicker) dialog().findViewById(R.id.grid_rows)).setValue(rows);
        ((NumberPicker) dialog().findViewById(R.id.grid_columns)).setValue(columns);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void themeAndBadgeDialogsOpenTheirScreens() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Under the Prime banner.
        ViewGroup themeIcon = setting.getListView().getChildAt(1).findViewById(android.R.id.widget_frame);
        // The theme row's widget frame must hold an image as its first child.
        assertTrue(themeIcon.getChildAt(0) instanceof ImageView);

        tap(setting, "pref_missed_call_count");
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the missed-call dialog must start the system notification-listener settings
        // screen.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());

        tap(setting.getListView(), LauncherSetting.getThemePreference(setting));
        press(AlertDialog.BUTTON_POSITIVE);
        // This intent is read from the application's shadow, not the activity's, so the theme
        // dialog starts it through the application context.
        assertEquals("market://search?q=com.gau.go.launcherex.theme",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void desktopScreenSetsTheGridAndConfirmsTheLock() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        ListView desktop = open(setting, "pref_desktop");
        tap(desktop, setting.findPreference("pref_desktop_grid"));
        // Rows 6 and columns 5 come back as the summary "6 x 5", with rows written first.
        pickGrid(6, 5);
        assertEquals(6, SettingData.getDesktopGridRow(setting));
        assertEquals(5, SettingData.getDesktopGridColumn(setting));
        assertEquals("6 x 5", setting.findPreference("pref_desktop_grid").getSummary());

        CheckBoxPreference lock = (CheckBoxPreference) setting.findPreference("pref_desktop_lock_desktop");
        tap(desktop, lock);
        // Tapping the lock only opens a confirmation, so the box stays unchecked until the
        // positive button below stores the lock.
        assertFalse(lock.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SettingData.getDesktopLockDesktop(setting));

        Dialog screen = ((PreferenceScreen) setting.findPreference("pref_desktop")).getDialog();
        screen.getActionBar().getCustomView().performClick();
        assertFalse(screen.isShowing());
    }

    @Test
    public void memoryUsageShowsOnTheHomeScreen() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Memory usage is turned on before the launcher starts, so the launcher sees the setting
        // when it builds its home screen.
        tap(setting, "pref_show_memory_usage");
        Launcher launcher = TestSupport.startLauncher().get();
        WeightWatcher watcher = launcher.mDragLayer.findViewById(R.id.weight_watcher);
        assertEquals(1, watcher.getChildCount());
    }

    @Test
    public void backupRestoreAndDefaults() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // A 7 x 6 grid differs from the 5 rows restored as the default, so later asserts can tell
        // a restored backup from a reset.
        SettingData.setDesktopGrid(setting, 7, 6);
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putBoolean(LauncherModel.TermsAcceptListener.PREF_TERMS_ACCEPTED, true).commit();
        ListView backup = open(setting, "pref_backup_restore");
        tap(backup, setting.findPreference("pref_backup"));
        // Saving with an empty name shows the not-none toast and leaves the name dialog open for a
        // second try.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.pref_file_name_not_none), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.backupTitleId)).setText("mine");
        press(AlertDialog.BUTTON_POSITIVE);

        tap(backup, setting.findPreference("pref_restore"));
        // The neutral button restores defaults: rows return to 5, while the terms-accepted flag
        // set earlier is kept.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(5, SettingData.getDesktopGridRow(setting));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean(LauncherModel.TermsAcceptListener.PREF_TERMS_ACCEPTED, false));

        tap(backup, setting.findPreference("pref_restore"));
        // Picks the first listed backup, then confirms it, which brings back the saved 7 rows.
        dialog().getListView().performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(7, SettingData.getDesktopGridRow(setting));
        // A further dialog follows the restore, and its positive button finishes the settings
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        assertTrue(setting.isFinishing());
    }
}
