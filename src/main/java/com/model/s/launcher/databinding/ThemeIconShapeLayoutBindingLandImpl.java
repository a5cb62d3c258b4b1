/*
 * The landscape counterpart of ThemeIconShapeLayoutBindingImpl: it wraps the root with no view
 * fields and 0 observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout-land/theme_icon_shape_layout.xml. */
public class ThemeIconShapeLayoutBindingLandImpl extends ViewDataBinding {

    public ThemeIconShapeLayoutBindingLandImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
