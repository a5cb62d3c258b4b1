/*
 * Dialog click handler that forwards the setting screen, an activity and the dialog to
 * LauncherSetting.onLauncherSettingDialogClick, ignoring which button was pressed.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class LauncherSettingDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final LauncherSetting setting;

    /**
     * Both arguments are LauncherSetting instances, but the second is stored only as an Activity.
     */
    public LauncherSettingDialogListener(LauncherSetting setting, LauncherSetting activity) {
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.onLauncherSettingDialogClick(setting, activity, dialog);
    }
}
