/*
 * Wraps the Prime guide dialog's root with no view fields; the 0 means ViewDataBinding tracks no
 * observable fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/prime_guide_dialog_layout.xml. */
public class PrimeGuideDialogLayoutBindingImpl extends ViewDataBinding {

    public PrimeGuideDialogLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
