/*
 * Runnable that defers the application's system setup by calling LauncherApplication.initSystem on
 * the given application when run.
 */
package com.model.launcher;

public final class LauncherAppInitTask implements Runnable {

    public final LauncherApplication app;

    public LauncherAppInitTask(LauncherApplication application) {
        this.app = application;
    }

    @Override
    public final void run() {
        LauncherApplication.initSystem(app);
    }
}
