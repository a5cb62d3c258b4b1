/*
 * Binding for the wall preview layout. The constructor looks up each child view by id once, so the
 * activity reads plain fields instead of calling findViewById. It passes no component and no
 * observable fields to ViewDataBinding.
 */
package com.liblauncher.wallpaperwall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

/** Binding of layout/activity_wallpaper_wall_preview.xml. */
public class ActivityWallpaperWallPreviewBinding extends ViewDataBinding {
    public final View loadingView;
    public final View header;
    public final View backButton;
    public final RecyclerView photos;
    public final View setButton;

    public ActivityWallpaperWallPreviewBinding(View root) {
        super(null, root, 0);
        loadingView = root.findViewById(R.id.loading_view);
        header = root.findViewById(R.id.header);
        backButton = root.findViewById(R.id.back_button);
        photos = root.findViewById(R.id.photos);
        setButton = root.findViewById(R.id.set_button);
    }
}
