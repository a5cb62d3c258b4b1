/*
 * Dialog click handler that passes a setting screen, an option number fixed at construction and
 * the dialog to LauncherSetting.onOptionDialogClick; the button id is not used.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class LauncherSettingOptionListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int option;

    public LauncherSettingOptionListener(LauncherSetting activity, int option) {
        this.setting = activity;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        LauncherSetting.onOptionDialogClick(setting, option, dialog);
    }
}
