/*
 * Holds the grid section's root in a ViewDataBinding without view lookups, and the 0 means it
 * tracks no observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_section_grid.xml. */
public class FolderSuperConfigSectionGridBindingImpl extends ViewDataBinding {

    public FolderSuperConfigSectionGridBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
