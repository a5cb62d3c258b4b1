/*
 * Dialog click handler that forwards the setting screen, the preference the dialog belongs to, an
 * activity and the dialog to LauncherSetting.onPreferenceDialogClick.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Preference preference;
    public final Activity activity;

    /**
     * The activity argument is a LauncherSetting that is kept under the wider Activity type.
     */
    public PreferenceDialogClickListener(Preference preference, LauncherSetting setting, LauncherSetting activity) {
        this.setting = setting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        LauncherSetting.onPreferenceDialogClick(setting, preference, activity, dialog);
    }
}
