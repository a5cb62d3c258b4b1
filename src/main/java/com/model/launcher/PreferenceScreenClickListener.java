/*
 * Preference click handler that asks the setting screen to set up the action bar for a nested
 * preference screen when that entry is clicked.
 */
package com.model.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public final class PreferenceScreenClickListener implements Preference.OnPreferenceClickListener {

    public final PreferenceScreen screen;
    public final LauncherSetting setting;

    public PreferenceScreenClickListener(LauncherSetting setting, PreferenceScreen preference) {
        this.setting = setting;
        this.screen = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        setting.initDialogActionBar(screen);
        // Returning false marks the click as unhandled, so the framework's default handling, such
        // as opening the screen, still runs.
        return false;
    }
}
