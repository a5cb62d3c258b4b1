/*
 * Stand-in for Umeng's analytics agent (not served here, and not rebuilt): nothing is sent; the
 * calls are only recorded, so that tests can see that the app reported them.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public static final List<String> recorded = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        recorded.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        recorded.add("event:" + eventId + ":" + label);
    }

    public static void onResume(Context context) {
        recorded.add("resume");
    }

    public static void onPause(Context context) {
        recorded.add("pause");
    }

    public static void onKillProcess(Context context) {
        recorded.add("killProcess");
    }

    public static void reportError(Context context, String error) {
        recorded.add("error:" + error);
    }

    public static void reportError(Context context, Throwable error) {
        recorded.add("error:" + error);
    }
}
