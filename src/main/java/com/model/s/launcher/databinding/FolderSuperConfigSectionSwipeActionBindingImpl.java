/*
 * Wraps the swipe-action section's root with no view fields; the 0 passed up tells ViewDataBinding
 * there are no observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_section_swipe_action.xml. */
public class FolderSuperConfigSectionSwipeActionBindingImpl extends ViewDataBinding {

    public FolderSuperConfigSectionSwipeActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
