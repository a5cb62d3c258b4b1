/*
 * Holds the inflated root of this layout as a data binding, observing zero fields and keeping no
 * child views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/custom_widget_image_view_child.xml. */
public class CustomWidgetImageViewChildBindingImpl extends ViewDataBinding {

    public CustomWidgetImageViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
