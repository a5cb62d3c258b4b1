/*
 * Runnable that, for type 0, opens the system settings from the launcher held by a settings-button
 * long-click listener, and for any other type queues a LauncherBackgroundTask with mode 1 on the
 * background executor.
 */
package com.model.launcher;

import android.view.View;

import com.model.s.launcher.util.UIUtil;

import executor.BackgroundExecutor;

public final class SystemSettingsRunnable implements Runnable {
    public final int type;
    public final View.OnLongClickListener listener;

    public SystemSettingsRunnable(View.OnLongClickListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: UIUtil.startSystemSettings( ((SettingsButtonLongClickListener) listener).launcher); break;
            // In this branch the listener must be the Launcher itself, which therefore also
            // implements View.OnLongClickListener.
            default: BackgroundExecutor.execute(new LauncherBackgroundTask((Launcher) listener, 1)); break;
        }
    }
}
