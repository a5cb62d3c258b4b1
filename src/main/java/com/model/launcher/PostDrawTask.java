/*
 * Runnable whose mode picks the job. Mode 0 builds the blurred wallpaper, and mode 1 runs the
 * Launcher's pending task. Other modes do nothing.
 */
package com.model.launcher;

import android.util.Log;

import com.welrovan.theme.store.util.WallpaperUtils;
import com.umeng.analytics.MobclickAgent;

final class PostDrawTask implements Runnable {
    // Selects which task this runnable performs
    public final int mode;
    public PostDrawTask(int mode) {
        this.mode = mode;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                try {
                    WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
                    return;
                } catch (Exception e) {
                    // Failures are reported to analytics with the stack trace and swallowed, so
                    // the thread running this task is not thrown out.
                    MobclickAgent.reportError(LauncherApplication.getContext(), "ljh_" + Log.getStackTraceString(e));
                    return;
                }
            case 1:
                Launcher.runPendingTask();
                return;
            default:
                return;
        }
    }
}
