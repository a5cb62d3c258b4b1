/*
 * Caches the wallpaper config the same way ThemeConfigService does: one static string, filled by a
 * synchronized load that retries after a failure. initialize loads it on a background thread and
 * broadcasts the online action only when the config arrives; getWallpapers maps "list" to
 * WallpaperBean and resolves each thumbnail address.
 */
package com.welrovan.theme.store.config;

import android.content.Context;
import android.content.Intent;

import com.lib.request.ServerUrl;
import com.welrovan.theme.store.beans.WallpaperBean;

import java.util.ArrayList;

import executor.BackgroundExecutor;

/** The wallpaper store's configuration from the server ("data" groups, "list"); the store is told once it is here. */
public final class WpaperConfigService {
    private static String configJson;

    public static void initialize(Context context) {
        // The application context keeps the background task from holding the caller, such as an
        // activity.
        Context app = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            if (load() != null) {
                // setPackage limits delivery to receivers in this app.
                app.sendBroadcast(new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(app.getPackageName()));
            }
        });
    }

    public static String getConfigJson() {
        return configJson;
    }

    public static synchronized String load() {
        if (configJson == null) {
            configJson = ThemeConfigService.fetch("store/wallpaper_config.json");
        }
        return configJson;
    }

    public static ArrayList<WallpaperBean> getWallpapers() {
        ArrayList<WallpaperBean> wallpapers = ThemeConfigService.list(load(), WallpaperBean[].class);
        for (WallpaperBean wallpaper : wallpapers) {
            wallpaper.WallpaperThumbUri = ServerUrl.resolve(wallpaper.WallpaperThumbUri);
        }
        return wallpapers;
    }
}
