/*
 * Shows the wallpapers returned by WallpaperFiles.loadSaved without the title row; each
 * reloadItems call replaces the rows with a fresh load.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import wallpaper.WallpaperFiles;

/** The downloaded live wallpapers. */
public class MineWallpaperRecyclerView extends WallpaperRecyclerView {

    public MineWallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showHeader = false;
        reloadItems();
    }

    public void reloadItems() {
        setData(WallpaperFiles.loadSaved(getContext()));
    }
}
