/*
 * Keeps favourite wallpapers as a JSON array in the store_pref_file preferences, loaded into
 * cachedList on first use. Add and remove edit the cache, write the whole list back and broadcast
 * a change to this package. Per-id boolean flags sit beside the list in the same file, and setting
 * them never touches the list.
 */
package progress;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.model.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.Arrays;

import bean.WallpaperBean;

/** The wallpapers the user liked, kept in the store's preferences and, once read, in cachedList. */
public final class FavoriteUtils {
    public static String wallpaperDir;
    public static final ArrayList cachedList = new ArrayList();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
    }

    public static ArrayList getFavorites() {
        // An empty cache triggers a read, so the list is read again whenever it is empty.
        if (cachedList.isEmpty()) {
            String json = prefs(LauncherApplication.getContext()).getString("favorite_wallpapers", null);
            if (json != null) {
                // The stored JSON is parsed as a WallpaperBean array and appended to the cache.
                cachedList.addAll(Arrays.asList(new Gson().fromJson(json, WallpaperBean[].class)));
            }
        }
        return cachedList;
    }

    public static boolean isFavorite(Context context, String wallpaperId) {
        return prefs(context).getBoolean("favorite_" + wallpaperId, false);
    }

    public static void setFavorite(Context context, String wallpaperId, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + wallpaperId, favorite).apply();
    }

    public static void addFavorite(Context context, WallpaperBean bean) {
        // Removing first prevents duplicates by wallpaperId, so re-adding a favourite moves it to
        // the front.
        remove(bean);
        cachedList.add(0, bean);
        save(context);
    }

    public static void removeFavorite(Context context, WallpaperBean bean) {
        remove(bean);
        save(context);
    }

    private static void remove(WallpaperBean bean) {
        // getFavorites loads the stored list first. Otherwise save would overwrite it with an
        // unloaded, partial cache.
        getFavorites().removeIf(item -> TextUtils.equals(((WallpaperBean) item).wallpaperId, bean.wallpaperId));
    }

    private static void save(Context context) {
        prefs(context).edit().putString("favorite_wallpapers", new Gson().toJson(cachedList)).apply();
        // setPackage limits the broadcast to receivers in this app.
        context.sendBroadcast(new Intent("action_favorite_data_change").setPackage(context.getPackageName()));
    }
}
