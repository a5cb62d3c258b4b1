/*
 * Wraps the clock widget's root with no view fields; the 0 passed up means no observable fields
 * are tracked.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/lib_clock_widget_layout.xml. */
public class LibClockWidgetLayoutBindingImpl extends ViewDataBinding {

    public LibClockWidgetLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
