package com.model.launcher;

import android.view.View;

import com.android.colorpicker.ColorPickerPreference;
import com.model.s.launcher.setting.data.SettingData;

/**
 * The drawer's colour button: picks the custom background colour (Folder.MenuPreferenceChangeDispatcher mode 1).
 */
final class AppsCustomizeTabHost$10 implements View.OnClickListener {
    final AppsCustomizeTabHost this$0;
    String val$styleBefore;

    AppsCustomizeTabHost$10(AppsCustomizeTabHost host) {
        this$0 = host;
    }

    @Override
    public void onClick(View v) {
        val$styleBefore = SettingData.getDrawerBgColorStyle(v.getContext());
        ColorPickerPreference colorPicker = new ColorPickerPreference(v.getContext());
        colorPicker.setKey("pref_drawer_bg_color");
        colorPicker.f = true;
        colorPicker.e = true;
        colorPicker.c(SettingData.getDrawerBgColor(v.getContext()));
        colorPicker.e();
        colorPicker.setOnPreferenceChangeListener(new Folder.MenuPreferenceChangeDispatcher(this, 1));
    }
}
