package com.model.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock and the shortcuts it holds.
 */
public class FolderInfo extends ItemInfo {

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean customIcon;
    public Bitmap bitmapIcon;

    public FolderInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }
}
