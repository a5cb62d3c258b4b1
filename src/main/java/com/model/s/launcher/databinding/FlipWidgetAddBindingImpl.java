/*
 * Holds this layout's root view for data binding, with zero observed fields and no child
 * references.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/flip_widget_add.xml. */
public class FlipWidgetAddBindingImpl extends ViewDataBinding {

    public FlipWidgetAddBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
