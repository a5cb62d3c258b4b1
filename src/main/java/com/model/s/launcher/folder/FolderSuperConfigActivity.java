package com.model.s.launcher.folder;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.model.s.launcher.hide.ClickRouter;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;

/**
 * The super-folder settings: how many icons a row of an expanded folder's tile holds, the tile's
 * colour and whether the folder's name shows under it.
 */
public class FolderSuperConfigActivity extends Activity {

    FolderSuperConfigMainLayoutBindingImpl binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.folder_super_config_main_layout);
        // The label is the group's first child, the buttons for 2, 3 and 4 columns follow it.
        binding.superConfigColumns.check(binding.superConfigColumns.getChildAt(SettingData.getSuperFolderColumns(this) - 1).getId());
        binding.superConfigBack.setOnClickListener(new ClickRouter(this, 12));
        binding.superConfigColumns.setOnCheckedChangeListener((group, checkedId) ->
                SettingData.setSuperFolderColumns(this, group.indexOfChild(group.findViewById(checkedId)) + 1));
        binding.superConfigShowTitle.setChecked(SettingData.getSuperFolderShowTitle(this));
        binding.superConfigShowTitle.setOnCheckedChangeListener((button, checked) -> SettingData.setSuperFolderShowTitle(this, checked));
        binding.superConfigBackground.setBackgroundColor(SettingData.getSuperFolderBackgroundColor(this));
        binding.superConfigBackground.setOnClickListener(v -> {
            ColorPickerPreference picker = new ColorPickerPreference(this);
            picker.showAlphaSlider = true;
            picker.showHexField = true;
            picker.setColor(SettingData.getSuperFolderBackgroundColor(this));
            picker.setOnPreferenceChangeListener((preference, color) -> {
                SettingData.setSuperFolderBackgroundColor(this, (Integer) color);
                binding.superConfigBackground.setBackgroundColor((Integer) color);
                return true;
            });
            picker.showPicker();
        });
    }

    /** The back button: the settings are saved as they change, so it only closes the screen. */
    public static void handleClick(FolderSuperConfigActivity activity) {
        activity.finish();
    }
}
