package util;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.Comparator;

/** Comparator (mode): 3 orders live wallpapers by name. */
public final class SortComparator implements Comparator<Object> {

    public SortComparator(int mode) {
    }

    @Override
    public int compare(Object a, Object b) {
        return String.valueOf(((WallpaperItem) a).name).compareToIgnoreCase(String.valueOf(((WallpaperItem) b).name));
    }
}
