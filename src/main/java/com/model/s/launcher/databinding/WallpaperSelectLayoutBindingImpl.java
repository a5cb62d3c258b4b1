/*
 * Holds the wallpaper selection root in a ViewDataBinding with no view fields, passing 0 for no
 * observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/wallpaper_select_layout.xml. */
public class WallpaperSelectLayoutBindingImpl extends ViewDataBinding {

    public WallpaperSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
