/*
 * Wraps the search bar picture root and finds its two image views once, in the constructor.
 */
package com.model.s.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/search_bar_picture_layout.xml. */
public class SearchBarPictureLayoutBindingImpl extends ViewDataBinding {
    public final ImageView picture;
    public final ImageView searchIcon;

    public SearchBarPictureLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Field names differ from the ids: picture reads search_picture_image and searchIcon reads
        // search_picture_icon.
        picture = root.findViewById(R.id.search_picture_image);
        searchIcon = root.findViewById(R.id.search_picture_icon);
    }
}
