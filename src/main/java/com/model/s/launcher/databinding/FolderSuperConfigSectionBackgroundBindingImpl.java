/*
 * Wraps the background section's root with no view fields; the 0 passed to ViewDataBinding means
 * no observable fields are tracked.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_section_background.xml. */
public class FolderSuperConfigSectionBackgroundBindingImpl extends ViewDataBinding {

    public FolderSuperConfigSectionBackgroundBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
