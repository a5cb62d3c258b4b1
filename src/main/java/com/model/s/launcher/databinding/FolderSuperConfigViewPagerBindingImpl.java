/*
 * Holds the view pager layout's root in a ViewDataBinding with no view fields, and 0 observable
 * fields to watch.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/folder_super_config_view_pager.xml. */
public class FolderSuperConfigViewPagerBindingImpl extends ViewDataBinding {

    public FolderSuperConfigViewPagerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
