/*
 * Wraps a theme list item's root with no view fields; the 0 tells ViewDataBinding there are no
 * observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/theme_select_item_layout.xml. */
public class ThemeSelectItemLayoutBindingImpl extends ViewDataBinding {

    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
