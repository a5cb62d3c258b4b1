/*
 * Runnable carrying one deferred launcher action chosen by mode, with target and extra typed per
 * case, so callers must pair them as that case casts them. Mode 0 refreshes icon badges, 1 binds a
 * widget, 2 detaches a workspace draw listener, and modes outside 0 to 3 return a bitmap to a
 * widget preview loader.
 */
package com.model.launcher;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Runnable whose mode picks the action. Target and extra are cast to different types in each
 * mode.
 */
final class LauncherDeferredTask implements Runnable {
    public final int mode;
    final Object target;
    final Object extra;

    public LauncherDeferredTask(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                WidgetPreviewLoader.PreviewLoadTask task = (WidgetPreviewLoader.PreviewLoadTask)this.target;
                // The loader's unused-bitmap set is locked on itself while the bitmap in extra is
                // added.
                synchronized (task.loader.mUnusedBitmaps) {
                    task.loader.mUnusedBitmaps.add((Bitmap)this.extra);
                }
                return;
            }
            case 3: {
                LauncherModel.PackageUpdatedTask task = (LauncherModel.PackageUpdatedTask)this.target;
                LauncherModel.Callbacks callbacks;
                if (LauncherModel.getCallbacksRef(task.model) != null) {
                    callbacks = LauncherModel.getCallbacksRef(task.model).get();
                } else {
                    callbacks = null;
                }
                if (this.extra == callbacks && callbacks != null) {
                    // the current callbacks have nothing further to run for this update
                }
                return;
            }
            case 2: {
                WorkspaceDrawListener listener = (WorkspaceDrawListener)this.target;
                if (listener.launcher.mWorkspace == null) return;
                if (listener.launcher.mWorkspace.getViewTreeObserver() == null) return;
                // Posting defers this out of the draw pass, since ViewTreeObserver refuses to
                // remove a draw listener during onDraw; the null checks cover a workspace gone
                // before the post ran.
                listener.launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener)this.extra);
                return;
            }
            case 1: {
                ((Launcher)this.target).bindAppWidget((LauncherAppWidgetInfo)this.extra);
                return;
            }
            // Mode 0 falls out of the switch into the badge refresh below, with a Launcher as
            // target and a Set as extra.
            case 0: 
        }
        Launcher launcher = (Launcher)this.target;
        Workspace workspace = launcher.mWorkspace;
        Set badges = (Set)this.extra;
        HashSet workspaceUpdated = new HashSet();
        // Each container is walked twice: the collector, given the badge set, fills a fresh
        // HashSet, and the updater then gets only that HashSet.
        workspace.mapOverItems(true, new BadgedItemCollector(new PackageKey(null), badges, workspaceUpdated));
        workspace.mapOverItems(false, new Workspace.BadgeUpdater(workspace, workspaceUpdated));
        AppsCustomizePagedView appsCustomizeContent = launcher.mAppsCustomizeContent;
        PackageKey key = new PackageKey(null);
        HashSet appsUpdated = new HashSet();
        appsCustomizeContent.mapOverItems(true, new AppsCustomizePagedView.BadgeCollector(key, badges, appsUpdated));
        appsCustomizeContent.mapOverItems(false, new AppsCustomizePagedView.BadgeUpdater(appsCustomizeContent, appsUpdated));
    }
}
