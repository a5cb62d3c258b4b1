package com.welrovan.theme;

import android.view.View;

import androidx.databinding.ModuleBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ShapeConfigBinding;
import databinding.WallpaperFeedItemViewBinding;
import store.wallpaper.LayoutIdMap;
import store.wallpaper.WallpaperSortKeys;

/** The data-binding mapper of the theme and wallpaper store. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(LayoutIdMap.layoutKeys, WallpaperSortKeys.sortKeys);
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        switch (tag) {
            case "layout/theme_preview_config_layout_0":
                return new ShapeConfigBinding(view);
            case "layout/wallpaper_feed_item_view_0":
                return new WallpaperFeedItemViewBinding(view);
            default:
                return null;
        }
    }
}
