package com.model.launcher;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.umeng.commonsdk.UMConfigure;

/**
 * The launcher's Application: keeps the process-wide context and runs the deferred start-up work
 * (initSystem) through LauncherAppInitTask once the main looper is free.
 */
public class LauncherApplication extends Application implements app.themepreview.ThemeAppHolder {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        new Handler(Looper.getMainLooper()).post(new LauncherAppInitTask(this));
    }

    public static Context getContext() {
        return sContext;
    }

    static void initSystem(LauncherApplication app) {
        LauncherAppState.getInstance(app);
        if (PreferenceManager.getDefaultSharedPreferences(app).getBoolean(LauncherModel.TermsAcceptListener.PREF_TERMS_ACCEPTED, false)) {
            UMConfigure.init(app, 1, null);
        }
    }
}
