/*
 * Wraps the expanded folder's root and finds its preview and title views once, so callers read
 * these fields instead of searching the tree again.
 */
package com.model.s.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/folder_expand_layout.xml. */
public class FolderExpandLayoutBindingImpl extends ViewDataBinding {

    public final View folderExpandPreview;
    public final TextView folderExpandTitle;

    public FolderExpandLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // A lookup whose id is not in the tree leaves its field null.
        folderExpandPreview = root.findViewById(R.id.folder_expand_preview);
        folderExpandTitle = root.findViewById(R.id.folder_expand_title);
    }
}
