package com.model.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the desktop, in the dock or in a folder that starts an intent.
 */
public class ShortcutInfo extends ItemInfo {

    public Intent intent;
    public Bitmap iconBitmap;

    public ShortcutInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    public ShortcutInfo(AppInfo app) {
        this();
        this.title = app.title;
        this.componentName = app.componentName;
        this.intent = AppInfo.makeLaunchIntent(app.componentName);
        this.iconBitmap = app.iconBitmap;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", intent == null ? null : intent.toUri(0));
    }
}
