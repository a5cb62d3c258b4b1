package com.model.s.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the app's default shared preferences (the store its preference
 * screens write to).
 */
public final class SettingData {

    private SettingData() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getDesktopGridRow(Context context) {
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
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static boolean getDockEnableVibration(Context context) {
        return prefs(context).getBoolean("pref_dock_enable_vibration", true);
    }

    public static void setPrefIsScreenHide(Context context, long screenId, boolean hide) {
        prefs(context).edit().putBoolean("pref_is_screen_hide_" + screenId, hide).apply();
    }

    public static boolean getPrefIsScreenHide(Context context, long screenId) {
        return prefs(context).getBoolean("pref_is_screen_hide_" + screenId, false);
    }

    public static void setFolderIconPreviewStyle(Context context, String style) {
        prefs(context).edit().putString("pref_folder_icon_preview_style", style).apply();
    }
}
