/*
 * Runnable whose action is chosen by mode, with the stored target cast to whatever object that
 * mode needs.
 */
package com.model.launcher;

import ads.AdRewardListener;

/**
 * Mode 0 opens the launcher settings. Any other mode reports ad closure to the listener held in
 * target.
 */
public final class LauncherActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public LauncherActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // In mode 0 the target must be a SettingsButtonClickListener, and the settings
                // screen is started from its launcher.
                Launcher launcher = ((SettingsButtonClickListener) target).launcher;
                LauncherSetting.startLauncherSetting(launcher);
                break;
            }
            default: {
                AdRewardListener listener = (AdRewardListener) target;
                // In the other modes a null target is skipped without error.
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            }
        }
    }
}
