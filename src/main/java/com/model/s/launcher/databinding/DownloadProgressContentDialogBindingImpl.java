/*
 * Wraps this layout's inflated root view for data binding, with zero observed fields and no
 * references to child views.
 */
package com.model.s.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/download_progress_content_dialog.xml. */
public class DownloadProgressContentDialogBindingImpl extends ViewDataBinding {

    public DownloadProgressContentDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
