/*
 * Inflates layout_wp_preview_item into itself and wraps its three child views in a hand-written
 * Binding; binding() and getBinding() return that same object. loaded is a plain public flag that
 * only callers set.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** One wallpaper in the detail pager: its picture, download progress and a spinner until it loads. */
public class WallpaperPreviewItemView extends FrameLayout {
    public boolean loaded;
    private final Binding mBinding;

    public WallpaperPreviewItemView(Context context) {
        super(context);
        // With attachToRoot true the layout is added to this view and inflate returns this view,
        // so the Binding searches it.
        mBinding = new Binding(LayoutInflater.from(context).inflate(R.layout.layout_wp_preview_item, this, true));
    }

    public Binding binding() {
        return mBinding;
    }

    public Binding getBinding() {
        return mBinding;
    }

    /** Binding of layout/layout_wp_preview_item.xml. */
    public static final class Binding extends ViewDataBinding {
        public final ImageView image;
        public final ProgressBar progressBar;
        public final View loadingView;

        Binding(View root) {
            // No binding component and no bound variables.
            super(null, root, 0);
            // Each lookup gives null if the layout lacks that id.
            image = root.findViewById(R.id.wp_preview_image);
            progressBar = root.findViewById(R.id.wp_preview_progress);
            loadingView = root.findViewById(R.id.wp_preview_loading);
        }
    }
}
