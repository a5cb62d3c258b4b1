package com.model.launcher;

import android.content.Context;

/**
 * Process-wide launcher state, created once by the application's start-up work.
 */
public class LauncherAppState {

    private static LauncherAppState INSTANCE;

    private LauncherAppState(Context context) {
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState(context);
        }
        return INSTANCE;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }
}
