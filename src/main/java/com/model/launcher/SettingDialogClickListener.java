/*
 * Dialog click handler that forwards the click, an activity and the dialog to the drawer
 * preference screen when type is 0, and to the launcher settings otherwise.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.s.launcher.setting.pref.BaseSettingActivity;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseSettingActivity settingActivity;
    public final Activity activity;

    /**
     * The first argument becomes settingActivity and must match type, ABCDrawerPrefActivity for 0
     * and LauncherSetting otherwise, or the cast in onClick throws ClassCastException.
     */
    public SettingDialogClickListener(BaseSettingActivity activity, BaseSettingActivity setting, int type) {
        this.type = type;
        this.settingActivity = activity;
        this.activity = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: ABCDrawerPrefActivity.onDrawerSettingDialogClick((ABCDrawerPrefActivity) settingActivity, activity, dialog); break;
            default: LauncherSetting.onSettingDialogClick((LauncherSetting) settingActivity, activity, dialog); break;
        }
    }
}
