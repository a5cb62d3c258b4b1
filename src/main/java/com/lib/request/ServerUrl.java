package com.lib.request;

import android.preference.PreferenceManager;

import com.model.launcher.LauncherApplication;

/**
 * Where the app's server requests go: the base URL in the default preferences under KEY, a server
 * on this machine when none is set.
 */
public final class ServerUrl {

    public static final String KEY = "server_base_url";

    private ServerUrl() {
    }

    /** A path against the base URL; a full URL stays as it is. */
    public static String resolve(String path) {
        if (path.contains("://")) {
            return path;
        }
        String base = PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext())
                .getString(KEY, "http://localhost:8080/");
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
