/*
 * Holds the super folder's root in a ViewDataBinding with no view fields and 0 observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/super_folder_layout.xml. */
public class SuperFolderLayoutBindingImpl extends ViewDataBinding {

    public SuperFolderLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
