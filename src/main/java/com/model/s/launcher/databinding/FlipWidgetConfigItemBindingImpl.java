/*
 * Wraps the inflated root in a ViewDataBinding that keeps no view fields; the 0 passed up means it
 * tracks no observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/flip_widget_config_item.xml. */
public class FlipWidgetConfigItemBindingImpl extends ViewDataBinding {

    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
