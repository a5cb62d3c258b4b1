/*
 * Wraps the Prime guide root and finds its upgrade and close views once; PrimeGuideActivity
 * attaches its click handlers to these two fields.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/prime_guide_activity.xml. */
public class PrimeGuideActivityBindingImpl extends ViewDataBinding {

    public final View primeGuideUpgrade;
    public final View primeGuideClose;

    public PrimeGuideActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Either lookup yields null when the layout lacks the id.
        primeGuideUpgrade = root.findViewById(R.id.prime_guide_upgrade);
        primeGuideClose = root.findViewById(R.id.prime_guide_close);
    }
}
