package com.model.launcher;

import ads.AdRewardListener;

/**
 * Type 0 opens the launcher settings. Any other type reports ad closure to the listener held in
 * target.
 */
public final class LauncherActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public LauncherActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Launcher launcher = ((SettingsButtonClickListener) target).launcher;
                LauncherSetting.startLauncherSetting(launcher);
                break;
            }
            default: {
                AdRewardListener listener = (AdRewardListener) target;
                // A null target is allowed on the ad path and is skipped.
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            }
        }
    }
}
