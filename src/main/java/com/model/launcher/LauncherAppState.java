/*
 * Keeps one icon cache and one launcher model for the process, created on the first getInstance
 * call. The constructor hands the cache to the model and registers two receivers. Package added,
 * removed or changed broadcasts call the model's package hook. A private theme-apply broadcast
 * queues a shortcut cleanup on the model's worker thread, then restarts the loader.
 */
package com.model.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Process-wide launcher state, created once by the application's start-up work: the model and
 * the icon cache.
 */
public class LauncherAppState {

    static LauncherAppState INSTANCE;

    private final IconCache mIconCache;
    private final LauncherModel mModel;

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(context, mIconCache);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                mModel.onPackageChanged();
            }
        }, filter);
        // a theme was applied: its icons replace the cached ones and the desktop loads again
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                LauncherModel.sWorker.post(new ShortcutCleanupRunnable(1, mIconCache, c));
                mModel.startLoader();
            }
        }, new IntentFilter(context.getPackageName() + ".ACTION_APPLY_THEME"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Synchronized so two first callers cannot build two instances and register the receivers
     * twice.
     */
    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            // Uses the application context so the singleton keeps no activity alive.
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }
}
