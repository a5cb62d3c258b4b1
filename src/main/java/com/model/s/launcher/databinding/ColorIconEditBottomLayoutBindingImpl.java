/*
 * Holds the inflated root of this layout for data binding, with zero observed fields and no view
 * references.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/color_icon_edit_bottom_layout.xml. */
public class ColorIconEditBottomLayoutBindingImpl extends ViewDataBinding {

    public ColorIconEditBottomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
