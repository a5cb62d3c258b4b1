/*
 * Wraps this layout's root view for data binding, observing zero fields and keeping no references
 * to child views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_prime_sub_section.xml. */
public class ActivityPrimeSubSectionBindingImpl extends ViewDataBinding {

    public ActivityPrimeSubSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
