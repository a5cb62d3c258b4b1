/*
 * Keeps the launcher's in-memory picture of installed apps, desktop pages, dock, folders and
 * widgets, and hands it to the home screen. startLoader queues loadAllApps, loadWorkspace and
 * bindWorkspace in that order on the single loader thread, because a first start picks dock apps
 * from mAllApps. sBgDataModel and mAllApps are shared state, changed under sBgLock. The static
 * add, update, move and delete methods write the favorites or workspaceScreens tables and also
 * change sBgDataModel, so the two stay matched without a reload. Binding copies the lists under
 * the lock and posts them to the main thread, to Callbacks held through a WeakReference.
 */
package com.model.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.model.s10.launcher.R;

import executor.BackgroundExecutor;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Loads the installed apps and the desktop from the database on a worker thread, keeps them in
 * sBgDataModel and binds them to the home screen.
 */
public class LauncherModel {

    /**
     * Static, so every model instance and the static helpers read and write the same desktop data.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    /**
     * The lock for sBgDataModel and mAllApps; bindWorkspace copies under it so the main thread
     * works on snapshots that later changes cannot alter.
     */
    public static final Object sBgLock = new Object();

    /** The loader thread, started with the process's model. */
    static Handler sWorker;

    final Context mContext;
    final IconCache mIconCache;
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread that owns the
     * home screen views.
     */
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until initialize runs; the weak reference lets the home screen be collected, after
     * which binding finds no target and stops.
     */
    private WeakReference<Callbacks> mCallbacks;
    /**
     * Kept sorted by title with getAppNameComparator and replaced whole by loadAllApps.
     */
    final ArrayList<AppInfo> mAllApps = new ArrayList<>();

    /**
     * Each construction starts a new loader thread and points the static sWorker at it, so later
     * posts go to the newest model's thread.
     */
    LauncherModel(Context context, IconCache iconCache) {
        mContext = context;
        mIconCache = iconCache;
        HandlerThread worker = new HandlerThread("launcher-loader");
        worker.start();
        sWorker = new Handler(worker.getLooper());
    }

    /**
     * Call this before binding can reach the home screen: bindWorkspace's posted task returns
     * early while mCallbacks is null.
     */
    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    /**
     * Returns null before initialize, and a reference whose target may already be cleared
     * afterwards.
     */
    public static WeakReference<Callbacks> getCallbacksRef(LauncherModel model) {
        return model.mCallbacks;
    }

    /**
     * One task on the one loader thread keeps the three steps in order and apart from other queued
     * work: apps first, since a first-start workspace picks dock apps from mAllApps, and binding
     * last so its snapshot has both.
     */
    public void startLoader() {
        sWorker.post(() -> {
            loadAllApps();
            loadWorkspace();
            bindWorkspace();
        });
    }

    /** Removes the icons of apps that are gone and gives every installed app an icon. */
    public void verityApplication() {
        // The home screen is rebound only when verifyApps actually deleted or added a row.
        sWorker.post(() -> {
            if (verifyApps()) {
                bindWorkspace();
            }
        });
    }

    /** An app was installed, removed or changed. */
    void onPackageChanged() {
        // Posted, so the update runs on the loader thread after any load already queued.
        sWorker.post(new PackageUpdatedTask(this));
    }

    public static Comparator<ItemInfo> getAppNameComparator() {
        // Collator.getInstance follows the default locale, and String.valueOf turns a null title
        // into "null", so comparison never gets null. Example: "apple" sorts before "Banana" here,
        // while String.compareTo puts "Banana" first because 'B' is below 'a'.
        final Collator collator = Collator.getInstance();
        return (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }

    /**
     * The package query and icon lookups run without the lock; only the swap into mAllApps holds
     * it, so readers never see a half-filled list.
     */
    void loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // Each launcher activity becomes one AppInfo with its label and the cached icon of its
            // component.
            apps.add(new AppInfo(component, info.loadLabel(pm), mIconCache.getIcon(component)));
        }
        apps.sort(getAppNameComparator());
        // synchronized is reentrant, so getAllApps may call this while already holding sBgLock.
        synchronized (sBgLock) {
            mAllApps.clear();
            mAllApps.addAll(apps);
        }
    }

    /** Reads the database; on the first start it only creates the first page and picks the dock. */
    void loadWorkspace() {
        ContentResolver resolver = mContext.getContentResolver();
        synchronized (sBgLock) {
            // The model is cleared and rebuilt entirely under the lock, so no reader sees old and
            // new items mixed.
            sBgDataModel.clear();
            // Sorted by screenRank, so a page's index in workspaceScreens equals its rank.
            try (Cursor c = resolver.query(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, null, null, "screenRank")) {
                while (c.moveToNext()) {
                    sBgDataModel.workspaceScreens.add(c.getLong(c.getColumnIndexOrThrow("_id")));
                }
            }
            // No page rows means a first start: page id 1 is created at rank 0, and the dock apps
            // are chosen from mAllApps, which is why loadAllApps must have run before.
            if (sBgDataModel.workspaceScreens.isEmpty()) {
                sBgDataModel.workspaceScreens.add(insertScreen(resolver, 1, 0));
                // The chosen dock apps are only stored here; this method writes no favorites rows
                // for them.
                LauncherProvider.mCommonFavorite = pickCommonFavorites();
                // the Toolbox sits in the first page's top right corner, its tip below it
                ItemInfo toolbox = new ItemInfo();
                toolbox.itemType = LauncherSettings.Favorites.ITEM_TYPE_TOOLBOX;
                toolbox.title = mContext.getString(R.string.tool_box_widget_title);
                toolbox.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                toolbox.screenId = sBgDataModel.workspaceScreens.get(0);
                // The last column: with 5 columns the Toolbox goes to cellX 4, cellY 0.
                toolbox.cellX = new DeviceProfile(mContext).numColumns - 1;
                toolbox.cellY = 0;
                ContentValues values = new ContentValues();
                toolbox.onAddToDatabase(values);
                // The Toolbox row is written before favorites are read, so the query below loads
                // it like any other item.
                resolver.insert(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, values);
            }
            // Items outside the desktop and dock wait until every row is read, since a folder's
            // row may come after its contents.
            ArrayList<ItemInfo> inFolders = new ArrayList<>();
            try (Cursor c = resolver.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
                while (c.moveToNext()) {
                    ItemInfo item = readItem(c);
                    if (item == null) {
                        continue;
                    }
                    // itemsIdMap holds every item, folder contents included; the lists below only
                    // sort items by place.
                    sBgDataModel.itemsIdMap.put(item.id, item);
                    // Widgets go only to appWidgets, never to workspaceItems, whatever their
                    // container.
                    if (item instanceof LauncherAppWidgetInfo) {
                        sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) item);
                    } else if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                            || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                        sBgDataModel.workspaceItems.add(item);
                    } else {
                        inFolders.add(item);
                    }
                    // A folder on the desktop is in workspaceItems and also indexed here by its
                    // own id, which its contents carry as their container.
                    if (item instanceof FolderInfo) {
                        sBgDataModel.folders.put(item.id, (FolderInfo) item);
                    }
                }
            }
            // An item whose container is no known folder, or that is not a ShortcutInfo, stays
            // only in itemsIdMap.
            for (ItemInfo item : inFolders) {
                FolderInfo folder = sBgDataModel.folders.get(item.container);
                if (folder != null && item instanceof ShortcutInfo) {
                    folder.contents.add((ShortcutInfo) item);
                }
            }
        }
    }

    /**
     * Builds one item from the cursor's current row, or returns null for a shortcut whose intent
     * text cannot be parsed, which loadWorkspace then skips.
     */
    private ItemInfo readItem(Cursor c) {
        int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
        byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
        // A stored bitmap is decoded only when iconType is 2 and the blob is present; otherwise
        // custom stays null.
        Bitmap custom = c.getInt(c.getColumnIndexOrThrow("iconType")) == 2 && icon != null
                ? BitmapFactory.decodeByteArray(icon, 0, icon.length) : null;
        ItemInfo item;
        if (itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER) {
            FolderInfo folder = new FolderInfo();
            // customIcon is true exactly when a stored bitmap was decoded.
            folder.customIcon = custom != null;
            folder.bitmapIcon = custom;
            item = folder;
        } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET || itemType == 5) {
            item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow("appWidgetId")), itemType);
        } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_TOOLBOX) {
            item = new ItemInfo();
            item.itemType = itemType;
        } else {
            // Any other type is read as a shortcut with an intent.
            ShortcutInfo shortcut = new ShortcutInfo();
            shortcut.itemType = itemType;
            try {
                shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
            } catch (URISyntaxException | NullPointerException e) {
                return null;
            }
            shortcut.componentName = shortcut.intent.getComponent();
            // Icon order: the stored bitmap, else the cached icon of the intent's component, else
            // null for an intent without a component.
            shortcut.iconBitmap = custom != null ? custom
                    : shortcut.componentName != null ? mIconCache.getIcon(shortcut.componentName) : null;
            item = shortcut;
        }
        // The shared columns are read after the type switch, so they fill every kind of item the
        // same way.
        item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.title = c.getString(c.getColumnIndexOrThrow("title"));
        item.container = c.getLong(c.getColumnIndexOrThrow("container"));
        item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
        item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
        item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
        item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
        item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
        return item;
    }

    /** The dock's default apps: the phone, messages, browser and camera apps that are installed. */
    private ArrayList<ItemInfo> pickCommonFavorites() {
        Intent[] common = {
                new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)};
        ArrayList<ItemInfo> dock = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        for (Intent intent : common) {
            ResolveInfo resolved = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (AppInfo app : mAllApps) {
                if (resolved != null && resolved.activityInfo != null
                        && app.componentName.getPackageName().equals(resolved.activityInfo.packageName)) {
                    ShortcutInfo shortcut = new ShortcutInfo(app);
                    shortcut.container = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
                    // screenId and cellX both take the slot index, so dock positions are numbered
                    // from 0 with no gaps.
                    shortcut.screenId = dock.size();
                    shortcut.cellX = dock.size();
                    shortcut.cellY = 0;
                    dock.add(shortcut);
                    break;
                }
            }
        }
        return dock;
    }

    /**
     * Deletes shortcuts whose component is no longer in mAllApps and gives each app no shortcut
     * points to a new desktop icon. Returns true when anything was deleted or added.
     */
    boolean verifyApps() {
        ContentResolver resolver = mContext.getContentResolver();
        boolean changed = false;
        synchronized (sBgLock) {
            HashSet<ComponentName> installed = new HashSet<>();
            for (AppInfo app : mAllApps) {
                installed.add(app.componentName);
            }
            HashSet<ComponentName> present = new HashSet<>();
            // A copy is iterated because deleteItemFromDatabase removes entries from itemsIdMap
            // during the loop.
            for (ItemInfo item : new ArrayList<>(sBgDataModel.itemsIdMap.values())) {
                // Shortcuts without a component are left alone, and folder contents count too, so
                // an app kept only in a folder gets no extra desktop icon.
                if (item instanceof ShortcutInfo && item.componentName != null) {
                    if (installed.contains(item.componentName)) {
                        present.add(item.componentName);
                    } else {
                        deleteItemFromDatabase(mContext, item);
                        changed = true;
                    }
                }
            }
            DeviceProfile grid = new DeviceProfile(mContext);
            for (AppInfo app : mAllApps) {
                if (present.contains(app.componentName)) {
                    continue;
                }
                // addItemToDatabase puts each new shortcut into itemsIdMap, so the next
                // findFreeCell sees that cell taken and successive apps fill successive cells.
                long[] place = findFreeCell(resolver, grid);
                addItemToDatabase(mContext, new ShortcutInfo(app), LauncherSettings.Favorites.CONTAINER_DESKTOP,
                        place[0], (int) place[1], (int) place[2]);
                changed = true;
            }
        }
        return changed;
    }

    /** The items that start the component. */
    public static ArrayList<ItemInfo> getItemInfoForComponentName(ComponentName component) {
        // A new list of the live item objects; component must not be null, and items without a
        // component never match because equals(null) is false.
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
            if (component.equals(item.componentName)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The items that start an app of the package. */
    public static ArrayList<ItemInfo> getItemInfoForPackageName(String packageName) {
        // packageName must not be null; items without a component are skipped.
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
            if (item.componentName != null && packageName.equals(item.componentName.getPackageName())) {
                items.add(item);
            }
        }
        return items;
    }

    /** A new empty desktop page after the others. */
    public static void addScreen(Context context, long screenId) {
        synchronized (sBgLock) {
            sBgDataModel.workspaceScreens.add(insertScreen(context.getContentResolver(), screenId, sBgDataModel.workspaceScreens.size()));
        }
    }

    public static LauncherApplication getApp(LauncherModel model) {
        // The cast requires the application object to be a LauncherApplication.
        return (LauncherApplication) model.mContext.getApplicationContext();
    }

    public static void runOnMainThread(LauncherModel model, Runnable task) {
        model.mMainHandler.post(task);
    }

    /** Puts an icon of each app on the first free desktop cell and shows them. */
    public void addAndBindAddedApps(Context context, ArrayList<AppInfo> apps, Callbacks callbacks, ArrayList<Long> addedScreens) {
        ArrayList<ItemInfo> added = new ArrayList<>();
        DeviceProfile grid = new DeviceProfile(context);
        for (AppInfo app : apps) {
            long[] place = findFreeCell(context.getContentResolver(), grid);
            ShortcutInfo shortcut = new ShortcutInfo(app);
            addItemToDatabase(context, shortcut, LauncherSettings.Favorites.CONTAINER_DESKTOP, place[0], (int) place[1], (int) place[2]);
            added.add(shortcut);
        }
        // With null callbacks the items are stored but nothing is bound.
        if (callbacks != null) {
            mMainHandler.post(() -> callbacks.bindItems(added));
        }
    }

    /** The first empty desktop cell in page order as {screenId, cellX, cellY}; adds a page when all are full. */
    private static long[] findFreeCell(ContentResolver resolver, DeviceProfile grid) {
        for (long screenId : sBgDataModel.workspaceScreens) {
            // A new map of desktop cells for each page, indexed [column][row].
            boolean[][] occupied = new boolean[grid.numColumns][grid.numRows];
            for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
                if (item.container != LauncherSettings.Favorites.CONTAINER_DESKTOP || item.screenId != screenId) {
                    continue;
                }
                // Spans are cut at the grid's edge and negative cells are skipped, so an item
                // partly off the grid marks only the cells inside it.
                for (int x = item.cellX; x < item.cellX + item.spanX && x < grid.numColumns; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY && y < grid.numRows; y++) {
                        if (x >= 0 && y >= 0) {
                            occupied[x][y] = true;
                        }
                    }
                }
            }
            // Rows outer, columns inner, so the first free cell is in reading order. Example with
            // 4 columns: items at (0,0) spanning 2x1 and at (3,0) leave (2,0) as the answer.
            for (int y = 0; y < grid.numRows; y++) {
                for (int x = 0; x < grid.numColumns; x++) {
                    if (!occupied[x][y]) {
                        return new long[] {screenId, x, y};
                    }
                }
            }
        }
        // A full desktop gets a page with id one above the largest, at least 1: ids 1, 2 and 5
        // give 6 at rank 3, and the icon goes to its cell (0,0).
        long newId = 1;
        for (long id : sBgDataModel.workspaceScreens) {
            newId = Math.max(newId, id + 1);
        }
        sBgDataModel.workspaceScreens.add(insertScreen(resolver, newId, sBgDataModel.workspaceScreens.size()));
        return new long[] {newId, 0, 0};
    }

    /**
     * Returns the id it was given, not one parsed from the insert's result, so callers choose page
     * ids.
     */
    private static long insertScreen(ContentResolver resolver, long id, int rank) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("screenRank", rank);
        resolver.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, values);
        return id;
    }

    /**
     * The lists are copied under the lock on the loader thread and handed to the main thread, so
     * binding never reads collections that the loader changes.
     */
    void bindWorkspace() {
        final ArrayList<Long> screens;
        final ArrayList<ItemInfo> items;
        final ArrayList<LauncherAppWidgetInfo> widgets;
        final ArrayList<AppInfo> apps;
        synchronized (sBgLock) {
            screens = new ArrayList<>(sBgDataModel.workspaceScreens);
            items = new ArrayList<>(sBgDataModel.workspaceItems);
            widgets = new ArrayList<>(sBgDataModel.appWidgets);
            apps = new ArrayList<>(mAllApps);
        }
        mMainHandler.post(() -> {
            // Callbacks are resolved when the task runs, so a home screen collected in the
            // meantime gets nothing.
            Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
            if (callbacks == null) {
                return;
            }
            // Binding order: start, pages, desktop and dock items, widgets one by one, end of
            // items, then the full app list.
            callbacks.startBinding();
            callbacks.bindScreens(screens);
            callbacks.bindItems(items);
            for (LauncherAppWidgetInfo widget : widgets) {
                callbacks.bindAppWidget(widget);
            }
            callbacks.finishBindingItems();
            callbacks.bindAllApplications(apps);
        });
    }

    /**
     * Sets the placement fields first so onAddToDatabase writes them into the row, then takes the
     * new row id from the returned Uri and files the item in sBgDataModel the way loadWorkspace
     * would.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // The no-notification Uri writes the row without notifying observers of the change.
        Uri uri = context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, values);
        item.id = ContentUris.parseId(uri);
        synchronized (sBgLock) {
            sBgDataModel.itemsIdMap.put(item.id, item);
            if (item instanceof LauncherAppWidgetInfo) {
                sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) item);
            } else if (container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    || container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                sBgDataModel.workspaceItems.add(item);
            } else if (sBgDataModel.folders.get(container) != null && item instanceof ShortcutInfo) {
                sBgDataModel.folders.get(container).contents.add((ShortcutInfo) item);
            }
            if (item instanceof FolderInfo) {
                sBgDataModel.folders.put(item.id, (FolderInfo) item);
            }
        }
    }

    /**
     * Writes the whole item, all fields onAddToDatabase puts, over its row, matched by id.
     */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        updateItemInDatabaseHelper(context, values, item);
    }

    public static void updateItemInDatabaseHelper(Context context, ContentValues values, ItemInfo item) {
        context.getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, values,
                "_id=?", new String[] {String.valueOf(item.id)});
        synchronized (sBgLock) {
            // Only itemsIdMap and workspaceItems get the passed object; folder contents and
            // appWidgets keep the object they held. When it is the same object, set changes
            // nothing.
            ItemInfo old = sBgDataModel.itemsIdMap.put(item.id, item);
            int index = sBgDataModel.workspaceItems.indexOf(old);
            if (index >= 0) {
                sBgDataModel.workspaceItems.set(index, item);
            }
        }
    }

    /** Moves the item to another place: a cell of the desktop or dock, or a slot of a folder. */
    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        synchronized (sBgLock) {
            // The old folder is looked up before container is overwritten, since afterwards the
            // item's old place is lost.
            FolderInfo oldFolder = sBgDataModel.folders.get(item.container);
            if (oldFolder != null) {
                oldFolder.contents.remove(item);
            }
            sBgDataModel.workspaceItems.remove(item);
            item.container = container;
            item.screenId = screenId;
            item.cellX = cellX;
            item.cellY = cellY;
            FolderInfo newFolder = sBgDataModel.folders.get(container);
            if (newFolder != null) {
                newFolder.contents.add((ShortcutInfo) item);
            } else if (!(item instanceof LauncherAppWidgetInfo)) {
                sBgDataModel.workspaceItems.add(item);
            }
        }
        // The row is written after the model changes and outside the lock.
        updateItemInDatabase(context, item);
    }

    /** Deletes a desktop page with the items on it; the pages after it move up a rank. */
    public static void deleteScreen(Context context, long screenId) {
        synchronized (sBgLock) {
            // A copy is iterated because each delete removes entries from itemsIdMap; a folder on
            // the page takes its contents along.
            for (ItemInfo item : new ArrayList<>(sBgDataModel.itemsIdMap.values())) {
                if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && item.screenId == screenId) {
                    deleteItemFromDatabase(context, item);
                }
            }
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id=?", new String[] {String.valueOf(screenId)});
            // The long is boxed to Long, so remove(Object) drops the page by its id, not by index.
            sBgDataModel.workspaceScreens.remove(screenId);
            // Remaining pages get ranks 0 to n-1 in list order: deleting page 4 from 1, 4, 7
            // leaves page 1 at rank 0 and page 7 at rank 1.
            for (int rank = 0; rank < sBgDataModel.workspaceScreens.size(); rank++) {
                ContentValues values = new ContentValues();
                values.put("screenRank", rank);
                resolver.update(LauncherSettings.WorkspaceScreens.CONTENT_URI, values, "_id=?",
                        new String[] {String.valueOf(sBgDataModel.workspaceScreens.get(rank))});
            }
        }
    }

    /** Deletes the item; a folder takes its items with it. */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        if (item instanceof FolderInfo) {
            // Contents are deleted first, over a copy, because each child's delete removes it from
            // the folder's contents.
            for (ShortcutInfo inside : new ArrayList<>(((FolderInfo) item).contents)) {
                deleteItemFromDatabase(context, inside);
            }
        }
        context.getContentResolver().delete(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                "_id=?", new String[] {String.valueOf(item.id)});
        synchronized (sBgLock) {
            sBgDataModel.itemsIdMap.remove(item.id);
            sBgDataModel.workspaceItems.remove(item);
            sBgDataModel.appWidgets.remove(item);
            sBgDataModel.folders.remove(item.id);
            // An item inside a folder is also taken out of that folder's contents, found through
            // its container id.
            FolderInfo folder = sBgDataModel.folders.get(item.container);
            if (folder != null) {
                folder.contents.remove(item);
            }
        }
    }

    /** Every launchable app by name, loaded here when the loader has not run yet. */
    public List<AppInfo> getAllApps() {
        // An empty list loads the apps on the calling thread under the lock; with no launchable
        // apps at all this reload happens on every call.
        synchronized (sBgLock) {
            if (mAllApps.isEmpty()) {
                loadAllApps();
            }
            return new ArrayList<>(mAllApps);
        }
    }

    /**
     * What the model tells the home screen while it loads and changes.
     */
    public interface Callbacks {

        void startBinding();

        /**
         * The ids arrive in rank order, as loadWorkspace read them.
         */
        void bindScreens(ArrayList<Long> orderedScreenIds);

        /**
         * bindWorkspace passes all desktop and dock items; addAndBindAddedApps passes only the
         * shortcuts it just created.
         */
        void bindItems(ArrayList<ItemInfo> items);

        void bindAppWidget(LauncherAppWidgetInfo info);

        void finishBindingItems();

        void bindAllApplications(ArrayList<AppInfo> apps);
    }

    /**
     * Runs on the loader thread after an app was installed, removed or changed: reloads the apps and
     * their icons, gives new apps an icon on the desktop, drops the icons of removed ones, and tells
     * the home screen that the widget providers may have changed.
     */
    public static class PackageUpdatedTask implements Runnable {

        final LauncherModel model;

        PackageUpdatedTask(LauncherModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            // Cleanup runs first, then the app list is reloaded so verifyApps compares the desktop
            // with the current installs.
            new ShortcutCleanupRunnable(1, model.mIconCache, model.mContext).run();
            model.loadAllApps();
            model.verifyApps();
            // Binds even when verifyApps changed nothing, since labels and icons in mAllApps may
            // have changed.
            model.bindWorkspace();
            // The callbacks are read on the loader thread and may be null before initialize or
            // after the home screen is collected.
            Callbacks callbacks = LauncherModel.getCallbacksRef(model) == null ? null : LauncherModel.getCallbacksRef(model).get();
            model.mMainHandler.post(new PagedView.RunnableDispatcher(3, this, callbacks));
        }
    }

    /**
     * The terms' accept button: remembers the answer, takes the terms away and starts analytics.
     */
    static final class TermsAcceptListener implements View.OnClickListener {

        static final String PREF_TERMS_ACCEPTED = "pref_terms_accepted";

        final LauncherLoadingTermsView termsView;

        TermsAcceptListener(LauncherLoadingTermsView view) {
            termsView = view;
        }

        @Override
        public void onClick(View v) {
            // apply() writes the flag asynchronously; the view's removal does not wait for it.
            PreferenceManager.getDefaultSharedPreferences(termsView.getContext()).edit().putBoolean(PREF_TERMS_ACCEPTED, true).apply();
            ((ViewGroup) termsView.getParent()).removeView(termsView);
            BackgroundExecutor.execute(new SettingsInitRunnable(this, 0));
        }
    }
}
