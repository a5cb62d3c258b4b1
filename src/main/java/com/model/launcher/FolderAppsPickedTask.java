package com.model.launcher;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * The app picker's answer for a folder, on the loader thread: finds the picked apps among all
 * apps, then hands each folder its apps on the main thread.
 */
final class FolderAppsPickedTask implements Runnable {
    final Launcher launcher;
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final ArrayList<List<AppInfo>> lists = new ArrayList<>();
    private final ArrayList<ComponentName> picked;

    FolderAppsPickedTask(Launcher launcher, long folderId, ArrayList<ComponentName> picked) {
        this.launcher = launcher;
        ids.add((int) folderId);
        this.picked = picked;
    }

    @Override
    public void run() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : Launcher.getLauncherModel(launcher).getAllApps()) {
            if (picked.contains(app.componentName)) {
                apps.add(app);
            }
        }
        lists.add(apps);
        for (int i = 0; i < ids.size(); i++) {
            launcher.mHandler.post(new AddAppsToFolderTask(this, ids, i, lists));
        }
    }
}
