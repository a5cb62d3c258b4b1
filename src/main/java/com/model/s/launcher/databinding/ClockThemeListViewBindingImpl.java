/*
 * Keeps the theme radio group and the wallpaper colour switch, found in the root by id, and
 * declares zero observed fields for data binding.
 */
package com.model.s.launcher.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/clock_theme_list_view.xml. */
public class ClockThemeListViewBindingImpl extends ViewDataBinding {

    /**
     * Both views are looked up once in the constructor; each is null if the root lacks that id.
     */
    public final RadioGroup themeList;
    public final SwitchCompat wallpaperColorSwitch;

    public ClockThemeListViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        themeList = root.findViewById(R.id.theme_list);
        wallpaperColorSwitch = root.findViewById(R.id.wallpaper_color_switch);
    }
}
