package com.model.launcher;

import android.net.Uri;

/**
 * The launcher database's tables.
 */
public final class LauncherSettings {

    /**
     * The favorites table: every item on the desktop, in the dock and in folders.
     */
    public static final class Favorites {

        public static final String TABLE_NAME = "favorites";

        public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + TABLE_NAME + "?notify=true");
        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + TABLE_NAME + "?notify=false");

        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;

        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        /** The Toolbox: an icon that opens the toolbox picker. */
        public static final int ITEM_TYPE_TOOLBOX = 6;

        private Favorites() {
        }
    }

    /**
     * The desktop pages, ordered by screenRank.
     */
    public static final class WorkspaceScreens {

        public static final String TABLE_NAME = "workspaceScreens";

        public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + TABLE_NAME + "?notify=true");

        private WorkspaceScreens() {
        }
    }
}
