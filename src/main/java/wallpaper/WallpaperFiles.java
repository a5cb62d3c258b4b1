package wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lib.request.Request;
import com.lib.request.ServerUrl;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The live wallpapers' files: the list on the server, the download and unpacking of one, the ones
 * kept (preferences "live_wallpaper") and the one the wallpaper service shows.
 */
public final class WallpaperFiles {

    public static final String PREFS = "live_wallpaper";
    public static final String CURRENT = "current_wallpaper";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private WallpaperFiles() {
    }

    /** The list on the server (live_wallpaper/list.json), the downloaded ones marked. */
    public static ArrayList<WallpaperItem> loadList(Context context) throws IOException, JSONException {
        JSONArray array = new JSONArray(Request.getText("live_wallpaper/list.json"));
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(read(context, array.getJSONObject(i)));
        }
        return items;
    }

    /** The downloaded ones. */
    public static ArrayList<WallpaperItem> loadSaved(Context context) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (Object json : context.getSharedPreferences(PREFS, 0).getStringSet("items", new java.util.TreeSet<>())) {
            try {
                items.add(read(context, new JSONObject((String) json)));
            } catch (JSONException ignored) {
            }
        }
        return items;
    }

    private static WallpaperItem read(Context context, JSONObject object) throws JSONException {
        WallpaperItem item = new WallpaperItem();
        item.name = object.getString("name");
        item.path = object.getString("path");
        item.category = object.optString("category");
        item.lock = object.optBoolean("lock");
        item.localPath = getLocalPath(context, item.name);
        item.downloaded = !isEmpty(listFiles(context, item.path, item.name));
        return item;
    }

    public static String getLocalPath(Context context, String name) {
        return new File(context.getFilesDir(), "live_wallpaper/" + name).getPath();
    }

    private static File archive(Context context, String path) {
        return new File(context.getCacheDir(), "live_wallpaper/" + Uri.parse(path).getLastPathSegment());
    }

    /** The wallpaper's frames in order, its archive unpacked first when it is there. */
    public static ArrayList listFiles(Context context, String path, String name) {
        File dir = new File(getLocalPath(context, name));
        File zip = archive(context, path);
        if (!dir.isDirectory() && zip.isFile()) {
            File tmp = new File(dir.getPath() + ".tmp");
            try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
                tmp.mkdirs();
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    if (!entry.isDirectory()) {
                        copy(in, new FileOutputStream(new File(tmp, new File(entry.getName()).getName())), 0, null);
                    }
                }
                tmp.renameTo(dir);
            } catch (IOException e) {
                zip.delete();
            }
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }

    public static boolean isEmpty(ArrayList files) {
        return files == null || files.isEmpty();
    }

    /** Downloads and unpacks the wallpaper in the background; the listener hears on the main thread. */
    public static void download(Context context, WallpaperItem item, ActionListener listener) {
        new Thread(() -> {
            File zip = archive(context, item.path);
            File part = new File(zip.getPath() + ".part");
            part.getParentFile().mkdirs();
            try (Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(ServerUrl.resolve(item.path)).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                copy(response.body().byteStream(), new FileOutputStream(part), response.body().contentLength(), listener);
                part.renameTo(zip);
                ArrayList files = listFiles(context, item.path, item.name);
                handler.post(() -> listener.applyWallpaper(files));
            } catch (IOException e) {
                part.delete();
                handler.post(listener::showError);
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out, long length, ActionListener listener) throws IOException {
        try (OutputStream o = out) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int shown = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                o.write(buffer, 0, n);
                done += n;
                int progress = length > 0 ? (int) (done * 100 / length) : 0;
                if (listener != null && progress != shown) {
                    shown = progress;
                    handler.post(() -> listener.setProgress(progress));
                }
            }
        }
    }

    /** Keeps the downloaded wallpaper in the list of ones kept and tells the lists that show them. */
    public static void save(Context context, WallpaperItem item) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        java.util.HashSet<String> items = new java.util.HashSet<>(prefs.getStringSet("items", new java.util.HashSet<>()));
        try {
            items.add(new JSONObject().put("name", item.name).put("path", item.path).put("category", item.category).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putStringSet("items", items).apply();
        context.sendBroadcast(new Intent("action_changed_live_wallpaper_items").setPackage(context.getPackageName()));
    }

    /** Makes it the live wallpaper service's one; asks the system to set the service when it is not. */
    public static void setWallpaper(Context context, WallpaperItem item) {
        context.getSharedPreferences(PREFS, 0).edit().putString(CURRENT, item.name).putString(CURRENT + "_path", item.path).apply();
        if (!isServiceSet(context, LiveWallpaperServices.class)) {
            startChooser(context, LiveWallpaperServices.class);
        }
    }

    public static boolean isServiceSet(Context context, Class<?> service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getServiceName().equals(service.getName());
    }

    public static void startChooser(Context context, Class<?> service) {
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
