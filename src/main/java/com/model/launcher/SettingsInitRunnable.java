/*
 * Runnable for two setup steps chosen by type. Type 0 initialises the UMConfigure SDK with the
 * application context, reached through the terms view of the listener held in target. Any other
 * type treats target as the LauncherSetting screen and calls addAnimeOnDraw on its
 * security-and-privacy preference.
 */
package com.model.launcher;

import android.preference.Preference;
import android.view.ViewGroup;

import com.model.s.launcher.setting.sub.AnimePreference;
import com.umeng.commonsdk.UMConfigure;

public final class SettingsInitRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SettingsInitRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (type) {
            case 0: {
                UMConfigure.init(
                        LauncherLoadingTermsView.getHostContext(((LauncherModel.TermsAcceptListener)target).termsView).getApplicationContext(),
                        1, null);
                break;
            }
            default: {
                LauncherSetting settings = (LauncherSetting) target;
                int index;
                ViewGroup controlLayout;
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    controlLayout = settings.getListView();
                    index = 8;
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    controlLayout = settings.getListView();
                    index = 7;
                } else {
                    controlLayout = settings.getListView();
                    index = 9;
                }

                controlLayout.getChildAt(index);
                Preference preference= settings.pref_common_security_and_privacy;
                // Only an AnimePreference supports addAnimeOnDraw; any other preference type is
                // skipped, and so is null, because instanceof is false for null.
                if (preference instanceof AnimePreference) {
                    ((AnimePreference) preference).addAnimeOnDraw();
                }
                break;
            }
        }
    }
}
