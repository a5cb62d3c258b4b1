package com.model.launcher;

/**
 * Runs on the loader thread after an app was installed, removed or changed: reloads the apps and
 * their icons, gives new apps an icon on the desktop, drops the icons of removed ones, and tells
 * the home screen that the widget providers may have changed.
 */
public class LauncherModel$PackageUpdatedTask implements Runnable {

    final LauncherModel this$0;

    LauncherModel$PackageUpdatedTask(LauncherModel model) {
        this$0 = model;
    }

    @Override
    public void run() {
        LauncherModel model = this$0;
        new ShortcutCleanupRunnable(1, model.mIconCache, model.mContext).run();
        model.loadAllApps();
        model.verifyApps();
        model.bindWorkspace();
        LauncherModel$Callbacks callbacks = LauncherModel.getCallbacksRef(model) == null ? null : LauncherModel.getCallbacksRef(model).get();
        model.mMainHandler.post(new PagedView.RunnableDispatcher(3, this, callbacks));
    }
}
