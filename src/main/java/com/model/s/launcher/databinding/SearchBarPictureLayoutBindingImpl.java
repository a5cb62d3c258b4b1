package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/search_bar_picture_layout.xml. */
public class SearchBarPictureLayoutBindingImpl extends ViewDataBinding {

    public SearchBarPictureLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
