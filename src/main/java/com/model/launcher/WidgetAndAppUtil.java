/*
 * Static helpers that each wrap a single Android framework call on widgets, app icons, launcher
 * apps, views or motion events, filling in fixed default arguments so callers pass only what
 * varies.
 */
package com.model.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.util.MutableInt;
import android.view.MotionEvent;
import android.view.View;

import com.model.s10.launcher.R;

public abstract class WidgetAndAppUtil {

    public static Drawable getWidgetPreview(AppWidgetProviderInfo info, Context context) {
        // A density of 0 leaves the choice of preview density to the framework.
        return info.loadPreviewImage(context, 0);
    }


    public static Drawable getAdaptiveIconWrapper(Context context) {
        return context.getDrawable(R.drawable.adaptive_icon_drawable_wrapper);
    }

    public static Drawable getWidgetIcon(Context context, int mDensity, AppWidgetProviderInfo info) {
        return info.loadIcon(context, mDensity);
    }

    public static Drawable getBadgedDrawable(PackageManager manager, BitmapDrawable bget, UserHandle myUserHandle, Rect bounds) {
        // Adds the user-profile badge to the drawable, placed within bounds when they are given;
        // density 0 again defers to the framework's default.
        return manager.getUserBadgedDrawableForDensity(bget, myUserHandle, bounds, 0);
    }

    public static void startWidgetConfigure(AppWidgetHost host, Activity activity, int id, int rewuestCode) {
        // Starts the widget's configuration screen with no extra intent flags and no options; the
        // result reaches the activity under the given request code.
        host.startAppWidgetConfigureActivityForResult(activity, id, 0, rewuestCode, null);
    }


    public static void startAppDetails(LauncherApps launcherApps, ComponentName componentName, UserHandle user) {
        // Opens the app's details screen for that user without source bounds or activity options.
        launcherApps.startAppDetailsActivity(componentName, user, null, null);
    }


    public static void setMutableValue(MutableInt target, int value) {
        target.value = (value);
    }

    public static void resetTranslationZ(View view) {
        view.setTranslationZ(0);
    }

    public static boolean isSecondaryButtonPressed(MotionEvent event) {
        // True while the secondary button, usually the right mouse button, is held during this
        // event.
        return event.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
    }
}
