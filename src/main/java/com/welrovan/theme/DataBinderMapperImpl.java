/*
 * Maps the store's layout tags to their generated binding classes for the shared
 * ModuleBinderMapper, and hands it the layout-key and sort-key tables at construction.
 */
package com.welrovan.theme;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.databinding.ThemePreviewItemBinding;

import databinding.ItemBinding;
import databinding.LiveWallpaperTabBinding;
import databinding.ModuleBinderMapper;
import databinding.PlayWallpaperBinding;
import databinding.ShapeConfigBinding;
import databinding.ThemeLibSearchBinding;
import databinding.ThemePreviewBinding;
import databinding.ThemeTabBinding;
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
        // Each case matches a whole "layout/<name>_0" tag exactly. Any other tag gives null, and
        // the tag must not be null, since a switch on a null String throws NullPointerException.
        switch (tag) {
            case "layout/theme_preview_config_layout_0":
                return new ShapeConfigBinding(view);
            case "layout/wallpaper_feed_item_view_0":
                return new WallpaperFeedItemViewBinding(view);
            case "layout/theme_latest_view_item_0":
                return new ItemBinding(view);
            case "layout/theme_lib_search_layout_0":
                return new ThemeLibSearchBinding(view);
            case "layout/theme_preview_layout_0":
                return new ThemePreviewBinding(view);
            case "layout/theme_preview_item_0":
                return new ThemePreviewItemBinding(view);
            case "layout/theme_tab_activity_0":
                return new ThemeTabBinding(view);
            case "layout/play_wallpaper_activity_0":
                return new PlayWallpaperBinding(view);
            case "layout/live_wallpaper_tab_activity_0":
                return new LiveWallpaperTabBinding(view);
            default:
                return null;
        }
    }
}
