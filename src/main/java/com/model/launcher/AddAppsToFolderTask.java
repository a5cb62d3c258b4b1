/*
 * Runnable that looks up one folder in the background data model by the id at a shared index. It
 * then hands that folder and the app list at the same index to the launcher to add, passing false
 * as the third argument.
 */
package com.model.launcher;

import java.util.ArrayList;
import java.util.List;

public final class AddAppsToFolderTask implements Runnable {
    public final ArrayList ids;
    public final int index;
    public final ArrayList lists;
    public final FolderAppsPickedTask pickedTask;

    public AddAppsToFolderTask(FolderAppsPickedTask pickedTask, ArrayList ids, int index, ArrayList lists) {
        this.pickedTask = pickedTask;
        this.ids =ids;
        this.index = index;
        this.lists = lists;
    }

    @Override
    public final void run() {
        // Entries in ids must be Integer objects or the cast throws; the int widens to the long
        // key that folders is indexed by.
        long folderId = ((Integer) ids.get(index)).intValue();
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        // If the app state or its model is not ready, folder stays null and is passed to
        // addAppsToFolder as is.
        FolderInfo folder = appState != null && appState.getModel() != null
                ? LauncherModel.sBgDataModel.folders.get(folderId) : null;
        List apps = (List) lists.get(index);
        pickedTask.launcher.addAppsToFolder(folder, apps, false);
    }
}
