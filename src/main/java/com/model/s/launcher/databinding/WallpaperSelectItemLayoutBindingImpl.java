/*
 * Wraps a wallpaper list item's root with no view fields; the 0 passed up means no observable
 * fields are tracked.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/wallpaper_select_item_layout.xml. */
public class WallpaperSelectItemLayoutBindingImpl extends ViewDataBinding {

    public WallpaperSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
