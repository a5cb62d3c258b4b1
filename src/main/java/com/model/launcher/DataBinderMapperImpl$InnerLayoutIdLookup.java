package com.model.launcher;

import com.model.s10.launcher.R;

import java.util.HashMap;

/**
 * Maps the tag strings of this module to resource ids for getLayoutId. Every key must equal a tag
 * string tested in DataBinderMapperImpl.getDataBinder, or the two lookups disagree.
 */
abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
    /**
     * There are 44 keys: 43 layouts plus the landscape tag of theme_icon_shape_layout. A requested
     * capacity of 44 gives a table of 64 with a resize threshold of 48, so all entries fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(44);

    static {
        // The arguments run id, map, tag, id, tag, which is not the order of the direct puts
        // below. Keep each tag next to the layout id it follows when editing.
        LauncherHelper.putLayouts(R.layout.activity_prime_sub_section, sKeys, "layout/activity_prime_sub_section_0", R.layout.activity_prime_sub_section_all, "layout/activity_prime_sub_section_all_0");
        LauncherHelper.putLayouts(R.layout.activity_prime_sub_section_removead, sKeys, "layout/activity_prime_sub_section_removead_0", R.layout.activity_prime_sub_section_unlock_feature, "layout/activity_prime_sub_section_unlock_feature_0");
        LauncherHelper.putLayouts(R.layout.activity_prime_sub_section_unlock_theme, sKeys, "layout/activity_prime_sub_section_unlock_theme_0", R.layout.activity_setting_choose, "layout/activity_setting_choose_0");
        LauncherHelper.putLayouts(R.layout.clock_free_style_text_clock_layout, sKeys, "layout/clock_free_style_text_clock_layout_0", R.layout.clock_theme_list_view, "layout/clock_theme_list_view_0");
        LauncherHelper.putLayouts(R.layout.clock_widget_ios, sKeys, "layout/clock_widget_ios_0", R.layout.clock_widget_ios_4x2, "layout/clock_widget_ios_4x2_0");
        LauncherHelper.putLayouts(R.layout.clock_widget_ios_4x4, sKeys, "layout/clock_widget_ios_4x4_0", R.layout.color_icon_edit_bottom_layout, "layout/color_icon_edit_bottom_layout_0");
        LauncherHelper.putLayouts(R.layout.custom_calendar_layout, sKeys, "layout/custom_calendar_layout_0", R.layout.custom_text_clock_layout, "layout/custom_text_clock_layout_0");
        LauncherHelper.putLayouts(R.layout.custom_widget_image_view_child, sKeys, "layout/custom_widget_image_view_child_0", R.layout.custom_widget_marquee_text_view_child, "layout/custom_widget_marquee_text_view_child_0");
        LauncherHelper.putLayouts(R.layout.custom_widget_shape_image_view_child, sKeys, "layout/custom_widget_shape_image_view_child_0", R.layout.custom_widget_text_clock_child, "layout/custom_widget_text_clock_child_0");
        LauncherHelper.putLayouts(R.layout.custom_widget_text_view_child, sKeys, "layout/custom_widget_text_view_child_0", R.layout.download_progress_content_dialog, "layout/download_progress_content_dialog_0");
        LauncherHelper.putLayouts(R.layout.flip_widget_add, sKeys, "layout/flip_widget_add_0", R.layout.flip_widget_config_item, "layout/flip_widget_config_item_0");
        LauncherHelper.putLayouts(R.layout.flip_widget_config_layout, sKeys, "layout/flip_widget_config_layout_0", R.layout.flip_widget_item_edit_layout, "layout/flip_widget_item_edit_layout_0");
        LauncherHelper.putLayouts(R.layout.folder_expand_layout, sKeys, "layout/folder_expand_layout_0", R.layout.folder_super_config_main_layout, "layout/folder_super_config_main_layout_0");
        LauncherHelper.putLayouts(R.layout.folder_super_config_section_background, sKeys, "layout/folder_super_config_section_background_0", R.layout.folder_super_config_section_grid, "layout/folder_super_config_section_grid_0");
        LauncherHelper.putLayouts(R.layout.folder_super_config_section_swipe_action, sKeys, "layout/folder_super_config_section_swipe_action_0", R.layout.folder_super_config_section_title, "layout/folder_super_config_section_title_0");
        LauncherHelper.putLayouts(R.layout.folder_super_config_tab_layout, sKeys, "layout/folder_super_config_tab_layout_0", R.layout.folder_super_config_view_pager, "layout/folder_super_config_view_pager_0");
        LauncherHelper.putLayouts(R.layout.lib_clock_widget_layout, sKeys, "layout/lib_clock_widget_layout_0", R.layout.prime_guide_activity, "layout/prime_guide_activity_0");
        LauncherHelper.putLayouts(R.layout.prime_guide_dialog_layout, sKeys, "layout/prime_guide_dialog_layout_0", R.layout.search_bar_picture_layout, "layout/search_bar_picture_layout_0");
        // These four entries are put directly, one key per line. Two of them are the portrait and
        // landscape tags of theme_icon_shape_layout, which share one resource id.
        sKeys.put("layout/super_folder_layout_0", Integer.valueOf(R.layout.super_folder_layout));
        sKeys.put("layout/theme_icon_shape_layout_0", Integer.valueOf(R.layout.theme_icon_shape_layout));
        // The landscape key maps to the same id as the portrait key. Removing it would make
        // getLayoutId return 0 for landscape roots of that layout.
        sKeys.put("layout-land/theme_icon_shape_layout_0", Integer.valueOf(R.layout.theme_icon_shape_layout));
        sKeys.put("layout/theme_select_item_layout_0", Integer.valueOf(R.layout.theme_select_item_layout));
        LauncherHelper.putLayouts(R.layout.theme_select_layout, sKeys, "layout/theme_select_layout_0", R.layout.wallpaper_select_item_layout, "layout/wallpaper_select_item_layout_0");
        LauncherHelper.putLayouts(R.layout.wallpaper_select_layout, sKeys, "layout/wallpaper_select_layout_0", R.layout.widget_themes_item_layout, "layout/widget_themes_item_layout_0");
    }

    /**
     * The class is abstract and only its static map is used, so this constructor is never reached
     * through new.
     */
    DataBinderMapperImpl$InnerLayoutIdLookup() {
    }
}
