/*
 * Wraps the inflated root of this layout in a data binding that observes zero fields and stores no
 * child view references.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_prime_sub_section_unlock_theme.xml. */
public class ActivityPrimeSubSectionUnlockThemeBindingImpl extends ViewDataBinding {

    public ActivityPrimeSubSectionUnlockThemeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
