/*
 * Stores the launcher layout in a SQLite database with favorites and workspaceScreens tables and
 * serves it through ContentProvider calls. The first path segment of a Uri names the table, and an
 * optional second segment is a row id that narrows any selection. Writes that change rows notify
 * observers of the Uri unless it carries notify=false, and query cursors register for those
 * notifications.
 */
package com.model.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The launcher's database: favorites (desktop, dock and folder items) and workspaceScreens.
 * Uris are content://AUTHORITY/&lt;table&gt;[/id][?notify=false].
 */
public class LauncherProvider extends ContentProvider {

    public static final String AUTHORITY = "com.model.s10.launcher.settings";

    /** The dock's "common" apps that the default layout put there on the first start. */
    public static ArrayList<ItemInfo> mCommonFavorite = new ArrayList<>();

    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the file only on the first database call, not here.
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        // Cursors registered on the Uri are told when a notifying write touches it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLite returns -1 when the insert fails; the caller then gets null and no notification
        // goes out.
        if (id < 0) {
            return null;
        }
        notify(uri);
        // The new row id is appended, so callers read it back with ContentUris.parseId.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        // A write that changed no rows sends no notification.
        if (count > 0) {
            notify(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        if (count > 0) {
            notify(uri);
        }
        return count;
    }

    private static String table(Uri uri) {
        // A Uri with no path segment throws IndexOutOfBoundsException here.
        return uri.getPathSegments().get(0);
    }

    /** A Uri that ends in an id selects that row alone. */
    private static String where(Uri uri, String selection) {
        // Example: .../favorites/12 with selection "screen=3" becomes "_id=12 AND (screen=3)";
        // without a selection it is just "_id=12".
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    private void notify(Uri uri) {
        // Only the exact value "false" stops the notification; a missing parameter notifies.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                    + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + " iconType INTEGER, icon BLOB)");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
