/*
 * Holds the root view of this layout for data binding, with zero observed fields and no child
 * views looked up.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_prime_sub_section_removead.xml. */
public class ActivityPrimeSubSectionRemoveadBindingImpl extends ViewDataBinding {

    public ActivityPrimeSubSectionRemoveadBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
