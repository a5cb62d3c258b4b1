/*
 * Maps the wallpaper wall's single data-bound layout to its binding class. The superclass gets the
 * layout tag paired with its resource id, plus an empty sparse array, and bind builds the preview
 * binding for an inflated view.
 */
package com.liblauncher.wallpaperwall;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.model.s10.launcher.R;

import java.util.Collections;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the wallpaper wall module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(Collections.singletonMap("layout/activity_wallpaper_wall_preview_0", R.layout.activity_wallpaper_wall_preview), new SparseArray<>());
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        // The tag is not checked, since the layout map passed above has only one entry.
        return new ActivityWallpaperWallPreviewBinding(view);
    }
}
