/*
 * Records a desktop widget by its widget id, item type and minimum spans, and stores the id with
 * the base fields when saved.
 */
package com.model.launcher;

import android.content.ContentValues;

/**
 * A widget placed on the desktop, by its AppWidgetManager id.
 */
public class LauncherAppWidgetInfo extends ItemInfo {

    public int appWidgetId;
    public int minSpanX = 1;
    public int minSpanY = 1;

    public LauncherAppWidgetInfo(int appWidgetId, int itemType) {
        this.appWidgetId = appWidgetId;
        this.itemType = itemType;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }
}
