/*
 * Fetches the live wallpaper list and parses it on a background thread. On the main thread it then
 * collects the distinct categories in first-seen order and passes the wallpapers and categories to
 * callback, which must be set before the task finishes.
 */
package livewallpaper;

import android.content.Context;
import android.os.AsyncTask;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import app.wrapper.MultiTypeHolder;
import wallpaper.WallpaperFiles;
import com.lib.request.Request;

/** Loads the server's live wallpapers and their categories, then hands both to callback. */
public final class WallpaperLoadTask extends AsyncTask<Void, Void, ArrayList<WallpaperItem>> {
    public MultiTypeHolder callback;
    private final Context mContext;

    public WallpaperLoadTask(Context context) {
        mContext = context;
    }

    @Override
    protected ArrayList<WallpaperItem> doInBackground(Void... params) {
        try {
            return WallpaperFiles.parse(mContext, Request.getText("live_wallpaper/list.json"));
        } catch (Exception e) {
            // Any fetch or parse failure gives an empty list, so callback still receives two empty
            // lists.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<WallpaperItem> items) {
        ArrayList<Object> categories = new ArrayList<>();
        for (WallpaperItem item : items) {
            // Items with a null category stay in the wallpaper list but add nothing to the
            // categories.
            if (item.category != null && !categories.contains(item.category)) {
                categories.add(item.category);
            }
        }
        callback.setWallpapers(new ArrayList<>(items), categories);
    }
}
