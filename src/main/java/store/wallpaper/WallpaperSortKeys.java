/*
 * Maps the sort ids 0 through 3 to key strings; SparseArray.get returns null for any other id.
 */
package store.wallpaper;

import android.util.SparseArray;

public abstract class WallpaperSortKeys {
    public static final SparseArray sortKeys = new SparseArray(4);

    static {
        sortKeys.put(0, "_all");
        sortKeys.put(1, "icon_shape");
        sortKeys.put(2, "live_wallpaper");
        sortKeys.put(3, "pic_motion");
    }
}
