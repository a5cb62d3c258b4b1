/*
 * A process-wide instance bound to the application context. It caches one SharedPreferences.Editor
 * per file name, so all writes to a file go through that editor. The instance put methods apply at
 * once. The static putFloat only stages a value on whichever editor it is given.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.ui.UiTask;

/**
 * The app's preference files by name, written through one editor per file.
 */
public class PrefsHolder {

    private static PrefsHolder sInstance;
    private final Context mContext;
    public final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PrefsHolder(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PrefsHolder getInstance(Context context) {
        // The instance is rebuilt if a different application context arrives, and the cached
        // editors are dropped with it.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PrefsHolder(context);
        }
        return sInstance;
    }

    /** The launcher's main preference file, the one its settings screens write. */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences.Editor getEditor(String prefsName) {
        SharedPreferences.Editor editor = editors.get(prefsName);
        if (editor == null) {
            // The editor is created once per name and reused, so changes staged on it by putFloat
            // ride along with the next apply.
            editor = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editors.put(prefsName, editor);
        }
        return editor;
    }

    public void putBoolean(String prefsName, String key, boolean value) {
        getEditor(prefsName).putBoolean(key, value).apply();
    }

    /**
     * Unlike its siblings, this takes the value first.
     */
    public void putInt(int value, String prefsName, String key) {
        getEditor(prefsName).putInt(key, value).apply();
    }

    public void putString(String prefsName, String key, String value) {
        getEditor(prefsName).putString(key, value).apply();
    }

    public static void putFloat(SharedPreferences.Editor editor, String key, float value) {
        // Nothing is written until apply or commit is called on this editor.
        editor.putFloat(key, value);
    }

    public String getString(String prefsName, String key, String defaultValue) {
        // Reads go straight to SharedPreferences, and values already applied through an editor are
        // visible at once.
        return mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void remove(String prefsName, String key) {
        getEditor(prefsName).remove(key).apply();
    }

    public void commit() {
        // The actual work is delegated to a UiTask in mode 20.
        new UiTask(this, 20).run();
    }
}
