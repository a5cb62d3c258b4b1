/*
 * Receives several root views but passes only the first to ViewDataBinding with zero observed
 * fields, so roots[0] must exist.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/clock_widget_ios.xml. */
public class ClockWidgetIosBindingImpl extends ViewDataBinding {

    public ClockWidgetIosBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
    }
}
