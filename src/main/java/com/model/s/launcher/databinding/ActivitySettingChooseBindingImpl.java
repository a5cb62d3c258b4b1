/*
 * Holds this layout's root view as a data binding, with zero observed fields and no child views
 * kept.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_setting_choose.xml. */
public class ActivitySettingChooseBindingImpl extends ViewDataBinding {

    public ActivitySettingChooseBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
