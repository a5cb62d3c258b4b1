/*
 * Keeps this layout's inflated root for data binding, declaring zero observed fields and holding
 * no references to child views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/clock_free_style_text_clock_layout.xml. */
public class ClockFreeStyleTextClockLayoutBindingImpl extends ViewDataBinding {

    public ClockFreeStyleTextClockLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
