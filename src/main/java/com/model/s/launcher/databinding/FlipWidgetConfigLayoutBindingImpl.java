/*
 * Only hands the root to ViewDataBinding, with no view lookups and 0 observable fields, so callers
 * find any child views themselves.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/flip_widget_config_layout.xml. */
public class FlipWidgetConfigLayoutBindingImpl extends ViewDataBinding {

    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
