package com.lib.request;

import android.preference.PreferenceManager;

import localserver.LocalServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** Starts the local server over stubs/data once and points the app's base URL setting at it. */
public final class TestServer {
    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = LocalServer.start(new File("stubs/data"));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServerUrl.KEY, server.url()).commit();
        return server.url();
    }
}
