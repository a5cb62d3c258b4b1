package com.model.s.launcher;

import com.model.launcher.LauncherModel;

/** Mode 9: the home screen finishes binding once the new apps are recorded instead of placed. */
public final class HotseatRunnable implements Runnable {
    final Object target;
    final int mode;

    public HotseatRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 9) {
            ((LauncherModel.Callbacks) target).finishBindingItems();
        }
    }
}
