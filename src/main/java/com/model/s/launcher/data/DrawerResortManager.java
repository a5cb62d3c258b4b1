/*
 * Stores each app's drawer position in one SQLite table keyed by the flattened component name.
 * getPositions reads the table into a map and sort orders a list by that map. insert and update
 * write rows built by SortApps.
 */
package com.model.s.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.model.launcher.ItemInfo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The drawer's custom order: the position the user dragged each app to.
 */
public final class DrawerResortManager extends SQLiteOpenHelper {

    private static DrawerResortManager sInstance;
    private final Context mContext;

    private DrawerResortManager(Context context) {
        super(context, "drawer_resort.db", null, 1);
        mContext = context;
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        // A new helper is built when the caller's application context differs from the stored one,
        // so only an application context is ever held.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DrawerResortManager(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one row per component, so a new app needs insert and a known app
        // needs update.
        db.execSQL("CREATE TABLE sort_apps (component TEXT PRIMARY KEY, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(SortApps apps) {
        getWritableDatabase().insert("sort_apps", null, apps.values());
    }

    public void update(SortApps apps) {
        // Matches rows by component only; if no such row exists, nothing changes.
        getWritableDatabase().update("sort_apps", apps.values(), "component = ?", new String[] {apps.component});
    }

    /** The saved position of each app, by its flattened component name. */
    public HashMap<String, Integer> getPositions() {
        HashMap<String, Integer> positions = new HashMap<>();
        try (Cursor c = getReadableDatabase().query("sort_apps", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                // Column 0 is the component and column 1 is the position, following the table's
                // declared order.
                positions.put(c.getString(0), c.getInt(1));
            }
        }
        return positions;
    }

    /** Puts the apps in their saved order; apps without a position keep their order at the end. */
    public void sort(List<? extends ItemInfo> apps) {
        HashMap<String, Integer> positions = getPositions();
        // The map is read once per sort. Unknown apps get Integer.MAX_VALUE, and List.sort is
        // stable, so with saved positions {B: 0, A: 1} the list A, C, B becomes B, A, C.
        apps.sort(Comparator.comparingInt(a -> positions.getOrDefault(a.componentName.flattenToString(), Integer.MAX_VALUE)));
    }

    /** One app's place in the custom order. */
    public static final class SortApps {
        public final String component;
        public final int position;

        public SortApps(String component, int position) {
            this.component = component;
            this.position = position;
        }

        ContentValues values() {
            ContentValues values = new ContentValues();
            values.put("component", component);
            values.put("position", position);
            return values;
        }
    }
}
