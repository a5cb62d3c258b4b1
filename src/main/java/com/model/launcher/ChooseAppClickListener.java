/*
 * When an app is picked from a chooser list, this listener can rebind the tapped desktop icon to
 * that app. It then launches the app and removes the chooser overlay. The apps list is read by
 * click position, and itemView's tag supplies the ShortcutInfo being replaced.
 */
package com.model.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.s.launcher.compat.UserHandleCompat;
import com.model.s.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

final class ChooseAppClickListener implements AdapterView.OnItemClickListener {
    final Launcher launcher;
    /**
     * Must be in the same order as the adapter's rows, since the click position indexes it
     * directly.
     */
    final ArrayList<AppInfo> apps;
    final ChooseAppsLayout chooseAppsLayout;
    /**
     * The desktop icon that opened the chooser; its tag must be a ShortcutInfo and the view a
     * BubbleTextView when set-default mode is on.
     */
    final View itemView;

    public ChooseAppClickListener(Launcher launcher, ArrayList<AppInfo> apps, ChooseAppsLayout chooseAppsLayout, View itemView) {
        this.launcher = launcher;
        this.apps = apps;
        this.chooseAppsLayout = chooseAppsLayout;
        this.itemView = itemView;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppInfo appInfo = apps.get(position);
        // Only in set-default mode is the desktop item replaced; otherwise the chosen app is just
        // launched.
        if (chooseAppsLayout.isSetDefault()) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) itemView.getTag();
            // The new shortcut takes over the old item's cell, screen, container and database id,
            // so the database update below rewrites the same row instead of adding one.
            ShortcutInfo shortcutInfo2 = new ShortcutInfo(appInfo);
            shortcutInfo2.cellX = shortcutInfo.cellX;
            shortcutInfo2.cellY = shortcutInfo.cellY;
            shortcutInfo2.screenId = shortcutInfo.screenId;
            shortcutInfo2.id = shortcutInfo.id;
            shortcutInfo2.container = shortcutInfo.container;
            BubbleTextView bubbleTextView = (BubbleTextView) itemView;
            // The cached icon for the component is dropped first so applyFromShortcutInfo loads it
            // fresh.
            Launcher.getIconCache(launcher).remove(shortcutInfo2.intent.getComponent(), UserHandleCompat.myUserHandle());
            bubbleTextView.applyFromShortcutInfo(shortcutInfo2, Launcher.getIconCache(launcher));
            LauncherModel.updateItemInDatabase(launcher, shortcutInfo2);
        }
        Context context = LauncherApplication.getContext();
        String packageName = appInfo.componentName.getPackageName();
        // getLaunchIntentForPackage returns null for a package with no launcher activity; then
        // nothing starts, but the overlay is still removed.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntentForPackage);
        }
        Launcher.getOverlayContainer(launcher).removeView(chooseAppsLayout);
    }
}
