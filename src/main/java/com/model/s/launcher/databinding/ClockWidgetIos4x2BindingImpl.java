/*
 * Holds this layout's root view for data binding, with zero observed fields and no child
 * references.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/clock_widget_ios_4x2.xml. */
public class ClockWidgetIos4x2BindingImpl extends ViewDataBinding {

    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
