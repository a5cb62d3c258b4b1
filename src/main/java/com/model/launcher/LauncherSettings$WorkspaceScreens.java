package com.model.launcher;

import android.net.Uri;

/**
 * The desktop pages, ordered by screenRank.
 */
public final class LauncherSettings$WorkspaceScreens {

    public static final String TABLE_NAME = "workspaceScreens";

    public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + TABLE_NAME + "?notify=true");

    private LauncherSettings$WorkspaceScreens() {
    }
}
