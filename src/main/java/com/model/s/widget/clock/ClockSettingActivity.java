/*
 * Lists one radio button per clock theme key and pre-checks the stored theme, unless the open type
 * is 101. The user's choices are kept in selectedIndex, themeKey and colorAdaptWallpaper, which
 * starts from the stored wallpaper-colour preference. The save button and the wallpaper-colour row
 * pass their clicks to listener classes that get this activity.
 */
package com.model.s.widget.clock;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.databinding.ClockThemeListViewBindingImpl;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.Arrays;

import app.clicks.MultiScreenClickListener;
import theme.store.tab.ClickDispatcher;

/**
 * Picks the analog clock widget's theme and whether its colour follows the wallpaper. Opened
 * with open type 101 when a clock widget is dropped on the desktop.
 */
public class ClockSettingActivity extends AppCompatActivity {

    public ClockThemeListViewBindingImpl binding;
    public int openType;
    public boolean isDropWidget;
    public boolean colorAdaptWallpaper;
    public int selectedIndex;
    public String themeKey;
    public boolean themeChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.clock_theme_list_view);
        openType = getIntent().getIntExtra("extra_open_type", 0);
        isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false);
        colorAdaptWallpaper = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("clock_color_adapter_wallpaper", false);
        String[] keys = getResources().getStringArray(R.array.clock_theme_keys);
        String[] names = getResources().getStringArray(R.array.clock_theme_names);
        themeKey = SettingData.getWidgetClockThemeKey(this);
        // indexOf gives -1 when the stored key is not in the list, which leaves no button checked,
        // just as open type 101 does.
        selectedIndex = openType == 101 ? -1 : Arrays.asList(keys).indexOf(themeKey);
        for (int i = 0; i < keys.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, one above the index, and the change listener undoes this with id -
            // 1. The names array must have at least as many entries as the keys array.
            button.setId(i + 1);
            button.setText(names[i]);
            binding.themeList.addView(button);
        }
        if (selectedIndex >= 0) {
            binding.themeList.check(selectedIndex + 1);
        }
        binding.themeList.setOnCheckedChangeListener((group, id) -> {
            selectedIndex = id - 1;
            // For example, checking the third button (id 3) gives index 2 and keys[2].
            themeKey = keys[selectedIndex];
        });
        binding.wallpaperColorSwitch.setChecked(colorAdaptWallpaper);
        binding.wallpaperColorSwitch.setOnCheckedChangeListener((view, checked) -> colorAdaptWallpaper = checked);
        findViewById(R.id.wallpaper_color_row).setOnClickListener(new MultiScreenClickListener(this, 26));
        findViewById(R.id.save).setOnClickListener(new ClickDispatcher(this, 8));
    }
}
