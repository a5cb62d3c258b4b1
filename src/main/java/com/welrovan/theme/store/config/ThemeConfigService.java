/*
 * Fetches the theme store's JSON config from the server once and caches it in a static string,
 * then turns its "list" array into ThemeDataBeans. load is synchronized, so concurrent callers
 * wait for a single fetch, and a failed fetch leaves the cache null so the next load tries again.
 * fetch and list are shared with WpaperConfigService.
 */
package com.welrovan.theme.store.config;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.request.Request;
import com.lib.request.ServerUrl;
import com.welrovan.theme.store.beans.ThemeDataBeans;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import executor.BackgroundExecutor;

/** The theme store's configuration from the server ("data" tag groups, "list" of themes), fetched once. */
public final class ThemeConfigService {
    private static String configJson;

    public static void initialize(Context context) {
        BackgroundExecutor.execute(ThemeConfigService::load);
    }

    /**
     * Never fetches: null until some load has succeeded.
     */
    public static String getConfigJson() {
        return configJson;
    }

    /** Off the UI thread. */
    public static synchronized String load() {
        if (configJson == null) {
            configJson = fetch("store/theme_config.json");
        }
        return configJson;
    }

    public static ArrayList<ThemeDataBeans> getThemes() {
        // A null config or one without "list" yields an empty list, so the loop may run zero
        // times.
        ArrayList<ThemeDataBeans> themes = list(load(), ThemeDataBeans[].class);
        for (ThemeDataBeans theme : themes) {
            theme.isOnline = true;
            // Each preview address is passed through ServerUrl.resolve before any view loads it.
            theme.previewUrl = ServerUrl.resolve(theme.previewUrl);
        }
        return themes;
    }

    static String fetch(String path) {
        try {
            // Any failure of the request maps to null, which load treats as "not cached yet".
            return Request.getText(path);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> ArrayList<T> list(String json, Class<T[]> type) {
        try {
            // Any failure, such as bad JSON, a missing "list" key or a type mismatch, returns an
            // empty list instead of throwing.
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(new JSONObject(json).getJSONArray("list").toString(), type)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
