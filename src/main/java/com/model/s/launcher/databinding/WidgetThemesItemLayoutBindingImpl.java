/*
 * Wraps a widget theme item's root with no view lookups; the 0 means ViewDataBinding watches no
 * observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/widget_themes_item_layout.xml. */
public class WidgetThemesItemLayoutBindingImpl extends ViewDataBinding {

    public WidgetThemesItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
