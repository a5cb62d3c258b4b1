/*
 * Wraps this layout's root for data binding, declaring zero observed fields and storing no
 * references to child views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/custom_text_clock_layout.xml. */
public class CustomTextClockLayoutBindingImpl extends ViewDataBinding {

    public CustomTextClockLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
