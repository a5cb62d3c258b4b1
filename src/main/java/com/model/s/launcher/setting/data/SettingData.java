/*
 * Static getters and setters over one SharedPreferences store, each reading its own "pref_" key
 * with a fixed default when the key is absent. Setters use apply, which updates the in-memory
 * values at once and writes to disk in the background; restorePrefValue removes keys instead, so
 * every getter falls back to its default. Reading a key that holds another type throws
 * ClassCastException from SharedPreferences.
 */
package com.model.s.launcher.setting.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.model.s.launcher.hideapps.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's settings, kept in the app's default shared preferences (the store its preference
 * screens write to).
 */
public final class SettingData {

    /**
     * No instances; everything is static.
     */
    private SettingData() {
    }

    /**
     * Every accessor goes through here, so all settings share the one default preferences file of
     * this context's package.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getSearchBarBg(Context context) {
        return prefs(context).getInt("pref_search_bar_background", 0);
    }

    public static int getSearchBarColor(Context context) {
        // Defaults to opaque white.
        return prefs(context).getInt("pref_search_bar_color", 0xffffffff);
    }

    public static int getSearchBarLogo(Context context) {
        return prefs(context).getInt("pref_search_bar_logo", 0);
    }

    public static int getDesktopGridRow(Context context) {
        // The desktop grid defaults to 5 rows by 4 columns, the same as the drawer grid.
        return prefs(context).getInt("pref_desktop_grid_row", 5);
    }

    public static int getDesktopGridColumn(Context context) {
        return prefs(context).getInt("pref_desktop_grid_column", 4);
    }

    public static int getDefaultPage(Context context) {
        return prefs(context).getInt("pref_default_page", 0);
    }

    public static String getWidgetClockThemeKey(Context context) {
        return prefs(context).getString("pref_widget_clock_theme_key", "white");
    }

    public static void setWidgetClockThemeKey(Context context, String key) {
        prefs(context).edit().putString("pref_widget_clock_theme_key", key).apply();
    }

    public static boolean getDesktopLockDesktop(Context context) {
        // The desktop lock defaults to off.
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static boolean getDockEnableVibration(Context context) {
        // Vibration defaults to on.
        return prefs(context).getBoolean("pref_dock_enable_vibration", true);
    }

    /**
     * The key carries the screen id, so each screen has its own flag: screen 7 uses
     * "pref_is_screen_hide_7".
     */
    public static void setPrefIsScreenHide(Context context, long screenId, boolean hide) {
        prefs(context).edit().putBoolean("pref_is_screen_hide_" + screenId, hide).apply();
    }

    public static boolean getPrefIsScreenHide(Context context, long screenId) {
        return prefs(context).getBoolean("pref_is_screen_hide_" + screenId, false);
    }

    public static void setFolderIconPreviewStyle(Context context, String style) {
        prefs(context).edit().putString("pref_folder_icon_preview_style", style).apply();
    }

    public static void setDesktopGrid(Context context, int rows, int columns) {
        // Rows and columns go in one edit, so both change together.
        prefs(context).edit().putInt("pref_desktop_grid_row", rows).putInt("pref_desktop_grid_column", columns).apply();
    }

    public static boolean getShowMemoryUsage(Context context) {
        return prefs(context).getBoolean("pref_show_memory_usage", false);
    }

    /** 0 by name, 3 the custom order, 5 by colour; kept as text for the settings list. */
    public static int getAppsSort(Context context) {
        // Stored as text, so this parses it; a stored value that is not a whole number makes
        // parseInt throw NumberFormatException. setAppsSort writes String.valueOf, so 5 is stored
        // as "5" and read back as 5.
        return Integer.parseInt(prefs(context).getString("pref_apps_sort", "0"));
    }

    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putString("pref_apps_sort", String.valueOf(sort)).apply();
    }

    public static String getDrawerOrientation(Context context) {
        return prefs(context).getString("pref_drawer_orientation", "Horizontal");
    }

    public static void setDrawerOrientation(Context context, String orientation) {
        prefs(context).edit().putString("pref_drawer_orientation", orientation).apply();
    }

    public static String getDrawerBgColorStyle(Context context) {
        // Defaults to "Default"; setDrawerIconBgColor switches it to "Custom".
        return prefs(context).getString("pref_drawer_bg_color_style", "Default");
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        prefs(context).edit().putString("pref_drawer_bg_color_style", style).apply();
    }

    /** The drawer's custom background colour. */
    public static int getDrawerBgColor(Context context) {
        // Defaults to black at alpha 0x60, 96 of 255, roughly 38% opaque.
        return prefs(context).getInt("pref_drawer_bg_color", 0x60000000);
    }

    public static int getDrawerCustomBgColor(Context context) {
        // Reads the same key as getDrawerBgColor.
        return getDrawerBgColor(context);
    }

    /** Saves the custom background colour, which makes the drawer's style "Custom". */
    public static void setDrawerIconBgColor(Context context, int color) {
        // Both keys go in one edit, so a reader sees the new colour and the Custom style together.
        prefs(context).edit().putInt("pref_drawer_bg_color", color).putString("pref_drawer_bg_color_style", "Custom").apply();
    }

    public static String getLauncherModel(Context context) {
        // Falls back to this app's own package name when nothing is stored.
        return prefs(context).getString("pref_launcher_model", context.getPackageName());
    }

    public static int getDrawerIconLabelColor(Context context) {
        return prefs(context).getInt("pref_drawer_icon_label_color", 0xFFFFFFFF);
    }

    public static int getDrawerGridRow(Context context) {
        // The drawer grid defaults to 5 rows by 4 columns.
        return prefs(context).getInt("pref_drawer_grid_row", 5);
    }

    public static int getDrawerGridColumn(Context context) {
        return prefs(context).getInt("pref_drawer_grid_column", 4);
    }

    public static void setDrawerGrid(Context context, int rows, int columns) {
        prefs(context).edit().putInt("pref_drawer_grid_row", rows).putInt("pref_drawer_grid_column", columns).apply();
    }

    /** The apps hidden from the drawer. */
    public static ArrayList<App> getHideApps(Context context) {
        ArrayList<App> apps = new ArrayList<>();
        // Each stored string is a flattened component name, as HideAppsShowActivity writes it, and
        // is turned back into a ComponentName; the list follows the set's iteration order, which
        // is not defined.
        for (String name : prefs(context).getStringSet("pref_hide_apps", new HashSet<>())) {
            apps.add(new App(ComponentName.unflattenFromString(name)));
        }
        return apps;
    }

    public static void setHideApps(Context context, Set<String> components) {
        // Replaces the whole stored set; nothing is merged with the old one.
        prefs(context).edit().putStringSet("pref_hide_apps", components).apply();
    }

    /** Whether colours follow the wallpaper. */
    public static boolean getColorModeAuto(Context context) {
        // Defaults to true, so colours follow the wallpaper until this is turned off.
        return prefs(context).getBoolean("pref_color_mode_auto", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    /** "true" or "false" as last worked out from the wallpaper, or null. */
    public static String getWallpaperIsLight(Context context) {
        // Returns null when no value has been stored.
        return prefs(context).getString("pref_wallpaper_is_light", null);
    }

    public static void setWallpaperIsLight(Context context, String isLight) {
        prefs(context).edit().putString("pref_wallpaper_is_light", isLight).apply();
    }

    /** Whether the weather icons are the dark ones, for a light wallpaper. */
    public static void setWeatherIcon(Context context, Boolean dark) {
        // The Boolean unboxes to boolean for putBoolean, so a null argument throws
        // NullPointerException.
        prefs(context).edit().putBoolean("pref_weather_icon_dark", dark).apply();
    }

    public static void setPageIndicatorColor(Context context, int color) {
        prefs(context).edit().putInt("pref_page_indicator_color", color).apply();
    }

    public static int getDesktopIconLabelColor(Context context) {
        // Defaults to opaque white.
        return prefs(context).getInt("pref_desktop_icon_label_color", 0xFFFFFFFF);
    }

    public static void setDesktopIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt("pref_desktop_icon_label_color", color).apply();
    }

    /** The apps that were recorded instead of placed on the desktop, each short name followed by ";". */
    public static String getOS14RemoveAppsComponentName(Context context) {
        return prefs(context).getString("pref_os14_remove_apps", "");
    }

    public static void setOS14RemoveAppsComponentName(Context context, String names) {
        prefs(context).edit().putString("pref_os14_remove_apps", names).apply();
    }

    /** Brings every setting back to its default; the terms and first-start flags stay. */
    public static void restorePrefValue(Context context) {
        // One editor collects every removal, so the commit applies them together.
        SharedPreferences.Editor editor = prefs(context).edit();
        // Only keys with the pref_ prefix are cleared; afterwards getDockEnableVibration returns
        // true again because its key is gone, while pref_terms_accepted keeps its value.
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith("pref_") && !key.equals("pref_terms_accepted") && !key.equals("pref_teaching_view_shown")) {
                editor.remove(key);
            }
        }
        // commit writes synchronously, unlike apply in the setters, so the defaults are on disk
        // when this returns; its boolean result is not checked.
        editor.commit();
    }

    public static void setDockIsGuesturesDock(Context context, boolean dock) {
        prefs(context).edit().putBoolean("pref_dock_is_guestures_dock", dock).apply();
    }

    /** The swipe gestures of dock items and folders, groups of five fields joined by "::". */
    public static String getDockAppUpAndDown(Context context) {
        // Null until gestures are first saved.
        return prefs(context).getString("pref_dock_app_up_and_down", null);
    }

    public static void setDockAppUpAndDown(Context context, String gestures) {
        prefs(context).edit().putString("pref_dock_app_up_and_down", gestures).apply();
    }

    public static int getMaxFolderGridRow(Context context) {
        // The folder grid defaults to 3 rows by 3 columns.
        return prefs(context).getInt("pref_folder_grid_row", 3);
    }

    public static void setMaxFolderGridRow(Context context, int rows) {
        prefs(context).edit().putInt("pref_folder_grid_row", rows).apply();
    }

    public static int getMaxFolderGridColumn(Context context) {
        return prefs(context).getInt("pref_folder_grid_column", 3);
    }

    public static void setMaxFolderGridColumn(Context context, int columns) {
        prefs(context).edit().putInt("pref_folder_grid_column", columns).apply();
    }

    public static int getFolderBackgroundColor(Context context) {
        // Defaults to a light grey at alpha 0xE6, 230 of 255.
        return prefs(context).getInt("pref_folder_background_color", 0xE6F0F0F0);
    }

    public static void setFolderBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_background_color", color).apply();
    }

    public static int getFolderPreviewBackgroundColor(Context context) {
        // Defaults to white at alpha 0x78, 120 of 255, about 47% opaque.
        return prefs(context).getInt("pref_folder_preview_background_color", 0x78FFFFFF);
    }

    public static void setFolderPreviewBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_preview_background_color", color).apply();
    }

    public static int getFolderIconLabelColor(Context context) {
        // Defaults to opaque black.
        return prefs(context).getInt("pref_folder_icon_label_color", 0xFF000000);
    }

    public static void setFolderIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_icon_label_color", color).apply();
    }

    /** The ids of the folders shown sorted by name; a copy that the caller may change. */
    public static Set<String> getFolderSortSet(Context context) {
        // The set returned by getStringSet must not be changed, so a new HashSet copy is handed
        // out instead.
        return new HashSet<>(prefs(context).getStringSet("pref_folder_sort_set", new HashSet<>()));
    }

    public static void setFolderSortSet(Context context, Set<String> folders) {
        // Replaces the whole stored set of folder ids.
        prefs(context).edit().putStringSet("pref_folder_sort_set", folders).apply();
    }

    /** How many icons a row of an expanded folder's tile holds. */
    public static int getSuperFolderColumns(Context context) {
        // Defaults to 3; FolderSuperConfigActivity checks radio child columns - 1 and saves the
        // checked child's index + 1, so the value stays in step with the button order.
        return prefs(context).getInt("pref_super_folder_columns", 3);
    }

    public static void setSuperFolderColumns(Context context, int columns) {
        prefs(context).edit().putInt("pref_super_folder_columns", columns).apply();
    }

    public static int getSuperFolderBackgroundColor(Context context) {
        // Defaults to white at alpha 0x78, the same as the folder preview background.
        return prefs(context).getInt("pref_super_folder_background_color", 0x78FFFFFF);
    }

    public static void setSuperFolderBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_super_folder_background_color", color).apply();
    }

    public static boolean getSuperFolderShowTitle(Context context) {
        // Defaults to true, so folder names show until this is turned off.
        return prefs(context).getBoolean("pref_super_folder_show_title", true);
    }

    public static void setSuperFolderShowTitle(Context context, boolean show) {
        prefs(context).edit().putBoolean("pref_super_folder_show_title", show).apply();
    }
}
