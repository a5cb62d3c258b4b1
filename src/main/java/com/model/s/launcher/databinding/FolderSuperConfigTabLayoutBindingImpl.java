/*
 * Wraps the tab layout's root with no view lookups; the 0 given to ViewDataBinding means no
 * observable fields are tracked.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_tab_layout.xml. */
public class FolderSuperConfigTabLayoutBindingImpl extends ViewDataBinding {

    public FolderSuperConfigTabLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
