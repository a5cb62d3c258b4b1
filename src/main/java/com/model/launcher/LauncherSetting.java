/*
 * Builds the launcher's settings screen from XML, then adds a theme entry and attaches listeners
 * that open dialogs for the grids, desktop lock, missed-call badges, backup and restore. The
 * static on...DialogClick methods handle buttons of these dialogs and each ends by dismissing it.
 * The instance is published in sInstance from onCreate until its onDestroy, and a
 * LauncherMultiHandler receives messages from onCreate and from the option dialog.
 */
package com.model.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ActivityStarter;
import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.BaseSettingActivity;
import com.model.s.launcher.util.AppUtil;
import com.model.s.launcher.util.FileUtil;
import com.model.s.launcher.util.UIUtil;
import com.model.s10.launcher.R;

import java.io.File;
import java.util.Arrays;

import store.wallpaper.IconItem;

/**
 * The launcher's settings screen: desktop, dock, drawer, badges, hidden apps, backup and restore.
 */
public class LauncherSetting extends BaseSettingActivity {

    /**
     * Cleared in onDestroy only if it still points at this activity, so destroying an older screen
     * never clears a newer one.
     */
    private static LauncherSetting sInstance;
    /**
     * Static, so code outside the activity can reach the badge check box; it refers to the most
     * recently created screen's preference.
     */
    public static CheckBoxPreference mMissedCallCount;

    ThemePreference mThemePreference;
    Preference pref_common_security_and_privacy;
    /**
     * Message 0 carries this app's IconItem from onCreate; onOptionDialogClick sends the chosen
     * option as the message code.
     */
    final Handler mHandler = new LauncherMultiHandler(this, 1);
    DeviceProfile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        addPreferencesFromResource(R.xml.launcher_setting);
        mThemePreference = new ThemePreference(this);
        mThemePreference.setTitle(R.string.pref_theme);
        // A negative order sorts the entry ahead of the preferences loaded from XML.
        mThemePreference.setOrder(-1);
        mThemePreference.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this).setTitle(R.string.pref_theme).setMessage(R.string.pref_theme_message)
                    .setPositiveButton(R.string.pref_more_themes, new LauncherSettingOptionListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        });
        getPreferenceScreen().addPreference(mThemePreference);
        mHandler.obtainMessage(0, new IconItem(getApplicationInfo().loadIcon(getPackageManager()),
                getString(R.string.app_name), getPackageName())).sendToTarget();

        for (String key : new String[] {"pref_desktop", "pref_backup_restore"}) {
            PreferenceScreen screen = (PreferenceScreen) findPreference(key);
            // Each of the two nested screens gets its own listener instance, built with that
            // screen.
            screen.setOnPreferenceClickListener(new PreferenceScreenClickListener(this, screen));
        }
        Preference grid = findPreference("pref_desktop_grid");
        // The summary shows rows first, as "rows x columns", the same form onSettingDialogClick
        // writes after a change.
        grid.setSummary(SettingData.getDesktopGridRow(this) + " x " + SettingData.getDesktopGridColumn(this));
        grid.setOnPreferenceClickListener(p -> {
            showGridDialog(R.string.pref_desktop_grid, SettingData.getDesktopGridRow(this), SettingData.getDesktopGridColumn(this), 1);
            return true;
        });
        mProfile = new DeviceProfile(this);
        Preference folderGrid = getFolderGridPreference(this);
        folderGrid.setSummary(mProfile.folderNumRows + " x " + mProfile.folderNumColumns);
        folderGrid.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this).setTitle(R.string.pref_folder_grid)
                    .setSingleChoiceItems(new String[] {"3 x 3", "4 x 3", "5 x 3"}, mProfile.folderNumRows - 3, new DockGesturesInfo.DialogClickDispatcher(1, this, this)).show();
            return true;
        });
        findPreference("pref_prime").setOnPreferenceClickListener(p -> {
            new Folder.ClickDispatcher(this, 3).onClick(null);
            return true;
        });
        // Users who are not prime get a buy button as the list header, above all preferences.
        if (!isPrimeUser(this)) {
            Button upgrade = new Button(this);
            upgrade.setText(R.string.prime_buy);
            upgrade.setOnClickListener(new DockGesturesInfo.ClickDispatcher(this, 4));
            getListView().addHeaderView(upgrade);
        }
        findPreference("pref_desktop_lock_desktop").setOnPreferenceChangeListener((p, value) -> {
            if (!(Boolean) value) {
                return true;
            }
            // Returning false keeps the box unchecked until OK in this dialog checks it in
            // onPreferenceDialogClick; setChecked does not call this change listener, so there is
            // no second prompt.
            new AlertDialog.Builder(this).setTitle(R.string.pref_desktop_lock_desktop).setMessage(R.string.pref_lock_desktop_confirm)
                    .setPositiveButton(android.R.string.ok, new PreferenceDialogClickListener(p, this, this))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return false;
        });
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_missed_call_count");
        mMissedCallCount.setOnPreferenceChangeListener((p, value) -> {
            // Enabling shows the access prompt but still returns true, so the box turns on
            // whatever the dialog answer; turning it off shows nothing.
            if ((Boolean) value) {
                new AlertDialog.Builder(this).setTitle(R.string.pref_missed_call_count).setMessage(R.string.pref_notification_access)
                        .setPositiveButton(android.R.string.ok, new LauncherSettingDialogListener(this, this))
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
            return true;
        });
        findPreference("pref_backup").setOnPreferenceClickListener(p -> {
            EditText name = new EditText(this);
            name.setId(R.id.backupTitleId);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.pref_backup).setView(name)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, new BackupDialogClickListener(this, 2)).show();
            // Without a name the dialog stays open, so OK does not close it by itself.
            BackupDialogClickListener save = new BackupDialogClickListener(this, 1);
            // getButton returns the button only after show(), so this must follow the dialog being
            // shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> save.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            return true;
        });
        findPreference("pref_restore").setOnPreferenceClickListener(p -> {
            String[] backups = new File(FileUtil.getBaseBackupPath()).list();
            // File.list returns null when the folder is missing or unreadable; an empty array then
            // gives an empty choice list.
            backups = backups == null ? new String[0] : backups;
            Arrays.sort(backups);
            // Backups are listed by file name in sorted order, with none checked at first.
            new AlertDialog.Builder(this).setTitle(R.string.pref_restore).setSingleChoiceItems(backups, -1, null)
                    .setPositiveButton(R.string.pref_restore, new RestoreSettingsClickListener(this, 1))
                    .setNeutralButton(R.string.pref_restore_default, new RestoreSettingsClickListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        });
        pref_common_security_and_privacy = findPreference("pref_common_security_and_privacy");
        // The flag is stored before posting, so the highlight runs on the first open only; the
        // post waits until the list's queued work has run.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_highlight_shown", false)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("privacy_highlight_shown", true).apply();
            getListView().post(new SettingsInitRunnable(this, 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * Null while no settings screen exists.
     */
    public static LauncherSetting getInstance() {
        return sInstance;
    }

    public static void startLauncherSetting(Context context) {
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static DeviceProfile getProfile(LauncherSetting setting) {
        return setting.mProfile;
    }

    public static boolean isPrimeUser(LauncherSetting setting) {
        return AppUtil.isPrimeUser(setting);
    }

    public static ThemePreference getThemePreference(LauncherSetting setting) {
        return setting.mThemePreference;
    }

    public static Preference getFolderGridPreference(LauncherSetting setting) {
        return setting.findPreference("pref_folder_grid");
    }

    /** A nested screen opens as a dialog: its action bar shows the title, which closes it. */
    public void initDialogActionBar(PreferenceScreen screen) {
        // Posted so it runs after the current event, when the screen's dialog has been created;
        // with no dialog or action bar nothing changes.
        getListView().post(() -> {
            Dialog dialog = screen.getDialog();
            ActionBar bar = dialog == null ? null : dialog.getActionBar();
            if (bar != null) {
                TextView back = new TextView(bar.getThemedContext());
                back.setText(screen.getTitle());
                back.setTextSize(20);
                back.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_revert, 0, 0, 0);
                back.setOnClickListener(v -> dialog.dismiss());
                bar.setCustomView(back);
                bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            }
        });
    }

    /** Backup dialog's cancel. */
    public static void onBackupDialogClick(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    /** Restore dialog's OK: brings back the chosen backup and offers to close the settings. */
    public static void onRestoreDialogClick(LauncherSetting setting, DialogInterface dialog) {
        // The checked position is read before dismiss and is -1 when no backup was chosen, in
        // which case nothing is restored.
        ListView list = ((AlertDialog) dialog).getListView();
        int checked = list.getCheckedItemPosition();
        dialog.dismiss();
        if (checked < 0) {
            return;
        }
        try {
            // The item is the backup's file name from the sorted list shown in onCreate.
            UIUtil.restoreData(setting, (String) list.getItemAtPosition(checked));
        } catch (Exception e) {
            // Any failure shows a toast and skips the completion dialog.
            Toast.makeText(setting, R.string.pref_error, Toast.LENGTH_SHORT).show();
            return;
        }
        MaterialDialog done = new MaterialDialog(setting, R.string.pref_restore, R.string.pref_restore_done);
        done.setPositiveButton(android.R.string.ok, new LauncherDialogClickListener(done, 2, setting));
        done.setNegativeButton(android.R.string.cancel, new DialogDismissListener(done, 0));
        done.show();
    }

    /** The option is the message the settings handler gets (1: more themes in Google Play). */
    public static void onOptionDialogClick(LauncherSetting setting, int option, DialogInterface dialog) {
        // The option becomes the message code; option 1 is the one the theme dialog sends.
        setting.mHandler.sendEmptyMessage(option);
        dialog.dismiss();
    }

    /** Badges need notification access: opens its system screen. */
    public static void onLauncherSettingDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        // Opens the system screen for notification listener access; the check box is already on by
        // then.
        ActivityStarter.start(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        dialog.dismiss();
    }

    /** The confirmed check box is checked. */
    public static void onPreferenceDialogClick(LauncherSetting setting, Preference preference, Activity activity, DialogInterface dialog) {
        ((CheckBoxPreference) preference).setChecked(true);
        dialog.dismiss();
    }

    /** Desktop grid dialog's cancel. */
    public static void onMultiActionDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    /** Desktop grid dialog's OK. */
    public static void onSettingDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        int rows = pickedValue(dialog, R.id.grid_rows);
        int columns = pickedValue(dialog, R.id.grid_columns);
        // The new grid is saved first, then the summary is updated to match, in rows x columns
        // form.
        SettingData.setDesktopGrid(activity, rows, columns);
        setting.findPreference("pref_desktop_grid").setSummary(rows + " x " + columns);
        dialog.dismiss();
    }
}
