/*
 * Keeps track of live wallpapers on disk and in preferences. parse and loadSaved build
 * WallpaperItem objects from a server JSON list or from the saved-items preferences. Each item is
 * marked downloaded when its folder under the app's files directory holds a finished file.
 * download fetches a wallpaper on a background thread into a .part file, renames the file when it
 * is complete, and reports progress, the file list or an error through a main-thread handler.
 * setWallpaper records the chosen name and, unless LiveWallpaperServices is already the system's
 * live wallpaper, opens the system chooser for it.
 */
package wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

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
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The live wallpapers' files: their download, the ones kept and the one the service shows. */
public final class WallpaperFiles {
    public static final String PREFS = "live_wallpaper";
    /**
     * Every listener call from download is posted through this main-looper handler, so listeners
     * run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private WallpaperFiles() {
    }

    private static WallpaperItem item(Context context, String name, String path) {
        WallpaperItem item = new WallpaperItem();
        item.name = name;
        item.path = path;
        item.localPath = getLocalPath(context, name);
        // An item counts as downloaded when its folder has at least one file that does not end in
        // .part.
        item.downloaded = !isEmpty(listFiles(context, path, name));
        return item;
    }

    /** The wallpapers of a JSON list such as the server's live_wallpaper/list.json. */
    public static ArrayList<WallpaperItem> parse(Context context, String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperItem item = item(context, object.getString("name"), object.getString("path"));
            // name and path are required and throw JSONException when missing; category and lock
            // fall back to defaults.
            item.category = object.optString("category");
            item.lock = object.optBoolean("lock");
            items.add(item);
        }
        return items;
    }

    public static ArrayList<WallpaperItem> loadSaved(Context context) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // Each key is a wallpaper name and each value is its path, as save writes them; the order
        // is whatever getAll's map yields.
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS + "_items", Context.MODE_PRIVATE).getAll().entrySet()) {
            items.add(item(context, entry.getKey(), (String) entry.getValue()));
        }
        return items;
    }

    public static void save(Context context, WallpaperItem item) {
        // apply updates the in-memory preferences at once and writes them to disk later; the
        // broadcast is addressed only to this app's own package.
        context.getSharedPreferences(PREFS + "_items", Context.MODE_PRIVATE).edit().putString(item.name, item.path).apply();
        context.sendBroadcast(new Intent("action_changed_live_wallpaper_items").setPackage(context.getPackageName()));
    }

    public static String getLocalPath(Context context, String name) {
        return new File(context.getFilesDir(), "live_wallpaper/" + name).getPath();
    }

    public static ArrayList listFiles(Context context, String path, String name) {
        // Names ending in .part are skipped, so a download in progress is never listed;
        // File.listFiles returns null for a missing folder, which leaves the list empty.
        File[] files = new File(getLocalPath(context, name)).listFiles((dir, file) -> !file.endsWith(".part"));
        ArrayList list = new ArrayList();
        if (files != null) {
            // Sorting by path gives the same order on every call.
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    public static boolean isEmpty(ArrayList files) {
        return files == null || files.isEmpty();
    }

    /** Downloads the wallpaper in the background; the listener hears on the main thread. */
    public static void download(Context context, WallpaperItem item, ActionListener listener) {
        new Thread(() -> {
            // The file takes the last segment of the item's path as its name and sits in the
            // item's own folder.
            File file = new File(getLocalPath(context, item.name), Uri.parse(item.path).getLastPathSegment());
            File part = new File(file.getPath() + ".part");
            // The folder must exist before FileOutputStream opens the part file.
            part.getParentFile().mkdirs();
            // try-with-resources closes the response, the input stream and the output file, even
            // when an exception leaves the loop.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(ServerUrl.resolve(item.path)).build()).execute();
                 InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                // A failed HTTP status is turned into an IOException so that it takes the same
                // cleanup path as a network error.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] buffer = new byte[8192];
                long length = response.body().contentLength();
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Dividing by the larger of length and done keeps progress at or below 100 and
                    // handles an unknown length of -1; e.g. 4096 of 8192 bytes gives 50, while
                    // with no length every chunk reports 100.
                    int progress = (int) (done * 100 / Math.max(length, done));
                    handler.post(() -> listener.setProgress(progress));
                }
                // Renaming only after the whole body is written means listFiles sees the file only
                // once it is complete.
                part.renameTo(file);
                ArrayList files = listFiles(context, item.path, item.name);
                handler.post(() -> listener.applyWallpaper(files));
            } catch (IOException e) {
                // Deletes the partial file so a failed download leaves nothing behind.
                part.delete();
                handler.post(listener::showError);
            }
        }).start();
    }

    /** Makes it the one the live wallpaper service shows, and asks for the service when it is not set. */
    public static void setWallpaper(Context context, WallpaperItem item) {
        // current is stored in the plain PREFS file, apart from the _items file that holds saved
        // wallpapers.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("current", item.name).apply();
        askForService(context);
    }

    /** Asks for the live wallpaper service, which also draws the saved live effects, when it is not set. */
    public static void askForService(Context context) {
        if (!isServiceSet(context, LiveWallpaperServices.class)) {
            startChooser(context, LiveWallpaperServices.class);
        }
    }

    public static boolean isServiceSet(Context context, Class<?> service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Compares service class names only; getWallpaperInfo gives null when the wallpaper is not
        // a live one, which counts as not set.
        return info != null && info.getServiceName().equals(service.getName());
    }

    public static void startChooser(Context context, Class<?> service) {
        // The extra preselects this app's service in the system live wallpaper picker; NEW_TASK
        // allows the call from a context that is not an Activity.
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service)));
    }
}
