package com.model.launcher;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import executor.BackgroundExecutor;

/**
 * The terms' accept button: remembers the answer, takes the terms away and starts analytics.
 */
final class LauncherModel$15 implements View.OnClickListener {

    static final String PREF_TERMS_ACCEPTED = "pref_terms_accepted";

    final LauncherLoadingTermsView val$pn;

    LauncherModel$15(LauncherLoadingTermsView view) {
        val$pn = view;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(val$pn.getContext()).edit().putBoolean(PREF_TERMS_ACCEPTED, true).apply();
        ((ViewGroup) val$pn.getParent()).removeView(val$pn);
        BackgroundExecutor.execute(new SettingsInitRunnable(this, 0));
    }
}
