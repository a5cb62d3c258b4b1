package com.model.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The items of the desktop and dock as last read from the database.
 */
public class BgDataModel {

    /** Shortcuts and folders on the desktop and in the dock (not those inside folders). */
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public final HashMap<Long, FolderInfo> folders = new HashMap<>();
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();

    void clear() {
        workspaceItems.clear();
        appWidgets.clear();
        folders.clear();
        itemsIdMap.clear();
        workspaceScreens.clear();
    }
}
