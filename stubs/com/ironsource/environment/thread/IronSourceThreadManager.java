/*
 * Stand-in for ironSource's thread manager (the SDK is not rebuilt): one background thread for
 * mediation tasks and the main looper for UI tasks.
 */
package com.ironsource.environment.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IronSourceThreadManager {

    public static final IronSourceThreadManager INSTANCE = new IronSourceThreadManager();

    private final ExecutorService mediationExecutor = Executors.newSingleThreadExecutor();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public void postMediationBackgroundTask(Runnable task) {
        mediationExecutor.execute(task);
    }

    public void postOnUiThreadTask(Runnable task, long delayMillis) {
        uiHandler.postDelayed(task, delayMillis);
    }

    public void removeUiThreadTask(Runnable task) {
        uiHandler.removeCallbacks(task);
    }
}
