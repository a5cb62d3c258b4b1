/*
 * Holds the theme selection root in a ViewDataBinding with no view lookups and 0 observable
 * fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/theme_select_layout.xml. */
public class ThemeSelectLayoutBindingImpl extends ViewDataBinding {

    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
