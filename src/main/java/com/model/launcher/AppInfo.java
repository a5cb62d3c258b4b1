package com.model.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A launchable activity of an installed app, as the drawer lists it.
 */
public class AppInfo extends ItemInfo {

    public Bitmap iconBitmap;

    public AppInfo(ComponentName componentName, CharSequence title, Bitmap iconBitmap) {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        this.componentName = componentName;
        this.title = title;
        this.iconBitmap = iconBitmap;
    }

    /** The intent that starts the app from the home screen. */
    public static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
