/*
 * Wraps the edit layout's root with no view fields; the 0 tells ViewDataBinding there are no
 * observable fields to watch.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/flip_widget_item_edit_layout.xml. */
public class FlipWidgetItemEditLayoutBindingImpl extends ViewDataBinding {

    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
