package com.model.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

/**
 * Mode 1: the custom drawer colour picked in the drawer settings (from Folder.PreferenceChangeDispatcher's picker) is
 * saved and previewed.
 */
final class ABCDrawerPrefActivity$7 implements Preference.OnPreferenceChangeListener {
    public final int mode;
    final Object target;

    ABCDrawerPrefActivity$7(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity) ((Folder.PreferenceChangeDispatcher) target).target;
        SettingData.setDrawerIconBgColor(activity, (Integer) newValue);
        if (ABCDrawerPrefActivity.getPreviewPreference(activity) != null) {
            ABCDrawerPrefActivity.getPreviewPreference(activity).setmPreviewColor((Integer) newValue);
        }
        return true;
    }
}
