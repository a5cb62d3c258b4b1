/*
 * Dialog click handler for restoring settings. Type 0 restores stored preference values and
 * dismisses the dialog; any other type defers to LauncherSetting.onRestoreDialogClick, which is
 * handed the dialog.
 */
package com.model.launcher;

import android.content.DialogInterface;

import com.model.s.launcher.setting.data.SettingData;

public final class RestoreSettingsClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int type;

    public RestoreSettingsClickListener(LauncherSetting setting, int type) {
        this.type = type;
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            case 0: {
                SettingData.restorePrefValue(setting);
                dialog.dismiss();
                break;
            }
            default: {
                LauncherSetting.onRestoreDialogClick(setting, dialog);
                break;
            }
        }
    }
}
