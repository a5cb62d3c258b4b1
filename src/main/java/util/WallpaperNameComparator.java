/*
 * Sorts WallpaperItem objects alphabetically by name, ignoring case.
 */
package util;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.Comparator;

/** Mode 3: orders live wallpapers by name. */
public final class WallpaperNameComparator implements Comparator<Object> {

    public WallpaperNameComparator(int mode) {
    }

    @Override
    public int compare(Object a, Object b) {
        // String.valueOf turns a null name into the word null, so a nameless item sorts as that
        // word instead of throwing.
        return String.valueOf(((WallpaperItem) a).name).compareToIgnoreCase(String.valueOf(((WallpaperItem) b).name));
    }
}
