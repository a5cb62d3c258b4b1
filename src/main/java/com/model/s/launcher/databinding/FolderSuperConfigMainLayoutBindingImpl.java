/*
 * Wraps the super-folder settings root and finds its back button, column radio group, colour
 * swatch and show-title switch once, searching the whole view tree so views inside included
 * sections are found too.
 */
package com.model.s.launcher.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/folder_super_config_main_layout.xml, with the sections it includes. */
public class FolderSuperConfigMainLayoutBindingImpl extends ViewDataBinding {

    public final View superConfigBack;
    public final RadioGroup superConfigColumns;
    public final View superConfigBackground;
    public final CompoundButton superConfigShowTitle;

    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        superConfigBack = root.findViewById(R.id.super_config_back);
        // FolderSuperConfigActivity checks a button by its child index, so the group's child order
        // decides which column count each button stands for.
        superConfigColumns = root.findViewById(R.id.super_config_columns);
        superConfigBackground = root.findViewById(R.id.super_config_background);
        superConfigShowTitle = root.findViewById(R.id.super_config_show_title);
    }
}
