/*
 * Builds, once in a static initializer, a map from string keys of the form "layout/<name>_0" to
 * layout resource ids. Each LauncherHelper.putLayouts call receives the shared map together with
 * two layout ids and their key strings, and the final entry is stored with a direct put. Nothing
 * else writes to the map in the code shown, so lookups must use the exact key string, including
 * its _0 suffix.
 */
package store.wallpaper;

import com.model.launcher.LauncherHelper;
import com.model.s10.launcher.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * The initial capacity of 25 equals the number of key strings supplied here: twelve putLayouts
     * calls with two each, plus one direct put. The map is a raw type, so values come back as
     * Object, and get on an unknown key returns null.
     */
    public static final HashMap layoutKeys = new HashMap(25);

    static {
        // Each call pairs the first id with the first key and the second id with the second key,
        // following the argument order.
        LauncherHelper.putLayouts(R.layout.detail_title_bar_layout, layoutKeys, "layout/detail_title_bar_layout_0",
                R.layout.icon_shape_item, "layout/icon_shape_item_0");
        LauncherHelper.putLayouts(R.layout.layout_wallpaper_new_detail_activity, layoutKeys,
                "layout/layout_wallpaper_new_detail_activity_0", R.layout.layout_wp_detail_fragment,
                "layout/layout_wp_detail_fragment_0");
        LauncherHelper.putLayouts(R.layout.layout_wp_preview_item, layoutKeys, "layout/layout_wp_preview_item_0",
                R.layout.live_wallpaper_tab_activity, "layout/live_wallpaper_tab_activity_0");
        LauncherHelper.putLayouts(R.layout.mine_tab_activity, layoutKeys, "layout/mine_tab_activity_0",
                R.layout.play_wallpaper_activity, "layout/play_wallpaper_activity_0");
        LauncherHelper.putLayouts(R.layout.set_wallpaper_activity, layoutKeys, "layout/set_wallpaper_activity_0",
                R.layout.simple_store_layout, "layout/simple_store_layout_0");
        LauncherHelper.putLayouts(R.layout.theme_detail_layout, layoutKeys, "layout/theme_detail_layout_0",
                R.layout.theme_feed_view, "layout/theme_feed_view_0");
        LauncherHelper.putLayouts(R.layout.theme_latest_view_item, layoutKeys, "layout/theme_latest_view_item_0",
                R.layout.theme_lib_search_layout, "layout/theme_lib_search_layout_0");
        LauncherHelper.putLayouts(R.layout.theme_more_item, layoutKeys, "layout/theme_more_item_0",
                R.layout.theme_pre_item, "layout/theme_pre_item_0");
        LauncherHelper.putLayouts(R.layout.theme_preview_config_layout, layoutKeys,
                "layout/theme_preview_config_layout_0", R.layout.theme_preview_item, "layout/theme_preview_item_0");
        LauncherHelper.putLayouts(R.layout.theme_preview_layout, layoutKeys, "layout/theme_preview_layout_0",
                R.layout.theme_tab_activity, "layout/theme_tab_activity_0");
        LauncherHelper.putLayouts(R.layout.wallpaper_category_view, layoutKeys, "layout/wallpaper_category_view_0",
                R.layout.wallpaper_each_category_activity, "layout/wallpaper_each_category_activity_0");
        LauncherHelper.putLayouts(R.layout.wallpaper_feed_item_view, layoutKeys, "layout/wallpaper_feed_item_view_0",
                R.layout.wallpaper_latest_view_list, "layout/wallpaper_latest_view_list_0");
        // Autoboxes the resource id to Integer; this key-to-id order is the same mapping the calls
        // above pass in a different argument order.
        layoutKeys.put("layout/wallpaper_preview_bottom_bar_layout_0", R.layout.wallpaper_preview_bottom_bar_layout);
    }
}
