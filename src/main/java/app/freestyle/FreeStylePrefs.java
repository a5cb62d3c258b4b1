/*
 * Keeps each free-style widget's settings in one shared preferences file, prefixing every key with
 * the widget id so several widgets can coexist. The selection string is stored exactly as given.
 * The app list is written as flattened component names separated by semicolons and read back in
 * the same order.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.liblauncher.compat.ComponentKey;

import java.util.ArrayList;

/** Each free-style widget's settings, under keys that start with its id. */
public final class FreeStylePrefs {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
    }

    public static void saveSelection(Context context, int widgetId, String shapeJson) {
        prefs(context).edit().putString(widgetId + "free_style_selection", shapeJson).apply();
    }

    public static String getSelection(Context context, int widgetId) {
        return prefs(context).getString(widgetId + "free_style_selection", "");
    }

    /** The widget's apps, in order. */
    public static void saveConfig(int widgetId, Context context, ArrayList<ComponentKey> apps) {
        StringBuilder value = new StringBuilder();
        for (ComponentKey app : apps) {
            // Every name ends with ';', so two apps give "a/.A;b/.B;"; split drops the trailing
            // empty piece when reading.
            value.append(app.componentName.flattenToString()).append(';');
        }
        prefs(context).edit().putString(widgetId + "free_style_apps", value.toString()).apply();
    }

    public static ArrayList<ComponentKey> getConfig(Context context, int widgetId) {
        ArrayList<ComponentKey> apps = new ArrayList<>();
        for (String name : prefs(context).getString(widgetId + "free_style_apps", "").split(";")) {
            // A piece that does not parse yields null and is skipped, so one bad entry loses only
            // that app.
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null) {
                apps.add(new ComponentKey(component));
            }
        }
        return apps;
    }
}
