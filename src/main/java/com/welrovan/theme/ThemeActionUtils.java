package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import bean.ThemeItem;

/**
 * The store's saved state of themes: likes and their counts by theme key (a package or a name),
 * and the applied theme.
 */
public final class ThemeActionUtils {

    private ThemeActionUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_action_pref", Context.MODE_PRIVATE);
    }

    public static boolean isLiked(Context context, String key) {
        return prefs(context).getBoolean("liked_" + key, false);
    }

    public static void setLiked(Context context, String key, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + key, liked).apply();
    }

    /** The saved like count of the theme, or base when none is saved. */
    public static int getLikeCount(Context context, int base, String key) {
        return prefs(context).getInt("like_count_" + key, base);
    }

    public static void saveLikeCount(Context context, int count, String key) {
        prefs(context).edit().putInt("like_count_" + key, count).apply();
    }

    /** The packages of the themes the user liked. */
    private static Set<String> getFavorites(Context context) {
        return new HashSet<>(prefs(context).getStringSet("favorite_themes", new HashSet<>()));
    }

    public static void addFavorite(Context context, ThemeItem theme) {
        Set<String> favorites = getFavorites(context);
        favorites.add(theme.packageName);
        prefs(context).edit().putStringSet("favorite_themes", favorites).apply();
    }

    public static void removeFavorite(Context context, ThemeItem theme) {
        Set<String> favorites = getFavorites(context);
        favorites.remove(theme.packageName);
        prefs(context).edit().putStringSet("favorite_themes", favorites).apply();
    }

    /** The applied theme's package; "native" for the app's own look. */
    public static String getThemePackageName(Context context) {
        return prefs(context).getString("theme_package", "native");
    }

    public static void saveThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("theme_package", packageName).apply();
    }

    public static void saveThemeName(Context context, String name) {
        prefs(context).edit().putString("theme_name", name).apply();
    }
}
