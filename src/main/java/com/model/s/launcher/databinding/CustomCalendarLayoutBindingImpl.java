/*
 * Keeps this layout's root view as a data binding, with zero observed fields and no child view
 * references.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/custom_calendar_layout.xml. */
public class CustomCalendarLayoutBindingImpl extends ViewDataBinding {

    public CustomCalendarLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
