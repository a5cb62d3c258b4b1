/*
 * Shared helpers for these Robolectric tests. installApp and filter register fake launchable apps
 * in the shadow package manager. startLauncher resets static launcher state and builds the
 * Launcher activity, and settle pumps the loader worker and main loopers. find and icon search the
 * view tree. Tests call installApp before startLauncher so the loader sees the apps; settle is
 * what lets posted clicks, loads and binds actually run.
 */
package com.model.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the home screen as the device would, with apps installed, and waits for its loader. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Each app gets one activity named package + ".Main". addActivityIfNotPresent reuses the entry
     * when the package was installed before. nonLocalizedLabel lets the label show without any
     * string resource. The MAIN/LAUNCHER filter is what makes the activity appear in launcher
     * queries; any extra filters are added next to it.
     */
    static ComponentName installApp(String packageName, String label, IntentFilter... extraFilters) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, main);
        for (IntentFilter filter : extraFilters) {
            pm.addIntentFilterForActivity(component, filter);
        }
        return component;
    }

    /** A filter for the default handler of an action, on the scheme when one is given. */
    static IntentFilter filter(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        return filter;
    }

    static ActivityController<Launcher> startLauncher() {
        // Clears the app-state singleton and quits the previous loader worker. Otherwise a
        // launcher from an earlier test in the same JVM would share its state and thread.
        // quitSafely lets messages already due run first.
        LauncherAppState.INSTANCE = null;
        if (LauncherModel.sWorker != null) {
            LauncherModel.sWorker.getLooper().quitSafely();
        }
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        settle();
        return controller;
    }

    /** Lets the loader thread and the main thread run until both are idle. */
    static void settle() {
        // Three rounds are run because work on one thread can post more to the other. For example,
        // a loader task posts a bind to the main thread, which may queue more loader work. Each
        // round drains the worker and then advances the main clock by one second, so one call runs
        // at most three seconds of delayed posts.
        for (int i = 0; i < 3; i++) {
            if (LauncherModel.sWorker != null) {
                shadowOf(LauncherModel.sWorker.getLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Searches depth first and includes the root itself. Results come in tree order, so get(0) is
     * the first match from the top. Returns an empty list when nothing matches.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The icon with that label on the desktop or in the dock. */
    static BubbleTextView icon(Launcher launcher, String label) {
        // A match must sit directly in a ShortcutAndWidgetContainer and must not have an AppInfo
        // tag. The first match in tree order wins, and null is returned when none fits.
        for (BubbleTextView icon : find(launcher.mDragLayer, BubbleTextView.class)) {
            if (label.contentEquals(icon.getText()) && icon.getParent() instanceof ShortcutAndWidgetContainer
                    && !(icon.getTag() instanceof AppInfo)) {
                return icon;
            }
        }
        return null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
