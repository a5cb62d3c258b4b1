/*
 * Wraps this layout's inflated root for data binding, observing zero fields and keeping no child
 * views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/clock_widget_ios_4x4.xml. */
public class ClockWidgetIos4x4BindingImpl extends ViewDataBinding {

    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
