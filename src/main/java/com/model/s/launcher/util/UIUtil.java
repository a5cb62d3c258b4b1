package com.model.s.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.model.s.launcher.setting.data.SettingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Small helpers of the launcher's screens.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Opens the system's settings app. */
    public static void startSystemSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no settings app on this device
        }
    }

    /** Saves every setting under the backup folder of that name. */
    public static void backupData(Context context, String name) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "settings")))) {
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
        }
    }

    /** Brings back the settings of the named backup; settings it does not hold go back to their defaults. */
    @SuppressWarnings("unchecked")
    public static void restoreData(Context context, String name) throws IOException, ClassNotFoundException {
        Map<String, ?> values;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(new File(FileUtil.getBaseBackupPath(), name), "settings")))) {
            values = (Map<String, ?>) in.readObject();
        }
        SettingData.restorePrefValue(context);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        editor.commit();
    }

    public static void deleteDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file.getPath());
            }
        }
        new File(path).delete();
    }
}
