package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_main_layout.xml. */
public class FolderSuperConfigMainLayoutBindingImpl extends ViewDataBinding {

    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
