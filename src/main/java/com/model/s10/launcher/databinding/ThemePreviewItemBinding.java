/*
 * Holds the preview image and title views of one inflated theme preview item, so callers reach
 * them as fields instead of repeating findViewById.
 */
package com.model.s10.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/theme_preview_item.xml, an app icon of the theme preview. */
public class ThemePreviewItemBinding extends ViewDataBinding {

    public final ImageView preview;
    public final TextView title;

    public ThemePreviewItemBinding(View root) {
        // No binding component and zero observed local fields are handed to the base binding.
        super(null, root, 0);
        preview = root.findViewById(R.id.preview);
        title = root.findViewById(R.id.title);
    }
}
