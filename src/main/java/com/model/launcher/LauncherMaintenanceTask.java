/*
 * Launcher chores run as a Runnable, with mode picking one: 0 sizes the status bar spacer to the
 * display cutout, 1 recreates the activity, 2 binds common favorites and checks applications, 3
 * shows the teaching view, and any other mode rearranges the workspace in the database and then
 * kills the process. The rearrangement leaves the first page and hotseat alone, places folders
 * first and other items after them, each group in app-name order, filling cells row by row from
 * the second page and adding screens as pages fill.
 */
package com.model.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.DisplayCutout;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

final class LauncherMaintenanceTask implements Runnable {
    public final int mode;
    final Launcher launcher;

    public LauncherMaintenanceTask(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // getRootWindowInsets is null before the view is attached and getDisplayCutout is
                // missing on older platforms, which is why exceptions and errors are both
                // swallowed and the spacer is left as is.
                try {
                    DisplayCutout displayCutout = launcher.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        int safeInsetTop = displayCutout.getSafeInsetTop();
                        // A zero inset leaves the spacer height as it was.
                        if (safeInsetTop > 0) {
                            ((ViewGroup.MarginLayoutParams)Launcher.getStatusBarSpacer(launcher).getLayoutParams()).height = safeInsetTop;
                            Launcher.getNotificationCloneLayout(launcher).requestLayout();
                        }
                    }
                }
                catch (Exception | Error e) {
                }
                return;
            }
            case 1: {
                launcher.recreate();
                return;
            }
            case 2: {
                launcher.bindCommonItems(LauncherProvider.mCommonFavorite);
                Launcher.getLauncherModel(launcher).verityApplication();
                return;
            }
            case 3: {
                launcher.showTeachingView();
                return;
            }
            // Modes outside 0 to 3 fall out of the switch into the rearrangement below.
            default: 
        }
        Uri uri = LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION;
        ContentResolver contentResolver = launcher.getContentResolver();
        long firstScreenId = launcher.mWorkspace.getScreenIdForPageIndex(0);
        int columns = launcher.getDeviceProfile().numColumns;
        int rows = launcher.getDeviceProfile().numRows;
        ArrayList allWorkspaceItems = new ArrayList(LauncherModel.sBgDataModel.workspaceItems);
        ArrayList folderItems = new ArrayList();
        // Keep only items outside the first page and the hotseat; folders are placed first
        for (int i = allWorkspaceItems.size() - 1; i >= 0; --i) {
            // Walking from the end keeps the indices still to visit valid as items are removed;
            // first-screen and hotseat items are dropped, other folders move to folderItems, and
            // the rest stay.
            ItemInfo itemInfo = (ItemInfo)allWorkspaceItems.get(i);
            if (itemInfo.screenId != firstScreenId && itemInfo.container != LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                if (!(itemInfo instanceof FolderInfo)) continue;
                folderItems.add(itemInfo);
            }
            allWorkspaceItems.remove(itemInfo);
        }
        Collections.sort(folderItems, LauncherModel.getAppNameComparator());
        // Placement starts at the screen on page index 1 with x at 0; x numbers cells row by row
        // and carries on from the folders to the other items.
        long screenId = launcher.mWorkspace.getScreenIdForPageIndex(1);
        int x = 0;
        for (int i = 0; i < folderItems.size(); ++i) {
            ItemInfo itemInfo = (ItemInfo)folderItems.get(i);
            int cellX;
            int cellY;
            Cursor cursor;
            while (true) {
                // A full page starts a new screen whose id is one above the current one, with
                // screenRank set to the current id; with 4 columns and 5 rows this happens when x
                // reaches 20.
                if (x >= columns * rows) {
                    ContentValues contentValues = new ContentValues();
                    long newScreenId = screenId + 1L;
                    contentValues.put("_id", Long.valueOf(newScreenId));
                    contentValues.put("screenRank", Long.valueOf(screenId));
                    contentResolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, contentValues);
                    screenId = newScreenId;
                    x = 0;
                }
                // Slot to cell: with 4 columns, x = 6 gives cellX 2 and cellY 1.
                cellX = x % columns;
                cellY = x / columns;
                cursor = contentResolver.query(uri, null, "screen= ? and cellX = ? and cellY = ?", new String[]{String.valueOf(screenId), String.valueOf(cellX), String.valueOf(cellY)}, null);
                // Skip cells taken by widgets
                if (!cursor.moveToNext() || cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != 5) {
                    break;
                }
                // A skipped cell moves x past the occupant's spanX, so a 2-wide widget at x = 4
                // sends the next try to x = 6; an empty cell, or one whose itemType isn't 5, takes
                // the item.
                x = cursor.getInt(cursor.getColumnIndexOrThrow("spanX")) + x;
                cursor.close();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("screen", Long.valueOf(screenId));
            contentValues.put("cellX", Integer.valueOf(cellX));
            contentValues.put("cellY", Integer.valueOf(cellY));
            contentResolver.update(uri, contentValues, "_id= ?", new String[]{String.valueOf(itemInfo.id)});
            cursor.close();
            ++x;
        }
        if (allWorkspaceItems.size() > 0) {
            Collections.sort(allWorkspaceItems, LauncherModel.getAppNameComparator());
            int i = 0;
            while (i < allWorkspaceItems.size()) {
                ItemInfo itemInfo = (ItemInfo)allWorkspaceItems.get(i);
                long targetScreenId;
                int cellX;
                int cellY;
                Cursor cursor;
                while (true) {
                    if (x >= columns * rows) {
                        ContentValues contentValues = new ContentValues();
                        // targetScreenId is the screen the current try looks at; screenId catches
                        // up to it once a cell is skipped or the item is placed.
                        targetScreenId = screenId + 1L;
                        contentValues.put("_id", Long.valueOf(targetScreenId));
                        contentValues.put("screenRank", Long.valueOf(screenId));
                        contentResolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, contentValues);
                        x = 0;
                    } else {
                        targetScreenId = screenId;
                    }
                    cellX = x % columns;
                    cellY = x / columns;
                    cursor = contentResolver.query(uri, null, "screen= ? and cellX = ? and cellY = ?", new String[]{String.valueOf(targetScreenId), String.valueOf(cellX), String.valueOf(cellY)}, null);
                    // Same slot search as for folders, but cells whose itemType is
                    // ITEM_TYPE_FOLDER, -4 or -2 are also passed over, so cells just given to
                    // folders are not reused.
                    if (!cursor.moveToNext() || cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != 5
                            && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != LauncherSettings.Favorites.ITEM_TYPE_FOLDER
                            && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != -4
                            && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != -2) {
                        break;
                    }
                    x += cursor.getInt(cursor.getColumnIndexOrThrow("spanX"));
                    cursor.close();
                    screenId = targetScreenId;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("screen", Long.valueOf(targetScreenId));
                contentValues.put("cellX", Integer.valueOf(cellX));
                contentValues.put("cellY", Integer.valueOf(cellY));
                long container = itemInfo.container;
                // Only a nonzero container is written; for zero the row keeps its stored
                // container.
                if (container != 0L) {
                    contentValues.put("container", Long.valueOf(container));
                }
                contentResolver.update(uri, contentValues, "_id= ?", new String[]{String.valueOf(itemInfo.id)});
                cursor.close();
                ++x;
                ++i;
                screenId = targetScreenId;
            }
        }
        // The analytics data is saved first, because nothing after killProcess runs.
        MobclickAgent.onKillProcess(launcher);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
