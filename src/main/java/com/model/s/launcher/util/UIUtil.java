package com.model.s.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.model.launcher.Launcher;
import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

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

    private static final long UNLOCK_TIME = 5 * 60 * 1000;
    private static long sUnlockTime;

    private UIUtil() {
    }

    /** The fields of a stored app ("package;class;label"), or null when there is none. */
    public static String[] initStringData(String app) {
        return app == null || app.equals("null_string") ? null : app.split(";");
    }

    /** The index in pref_guesture_action_entries of a stored action, -1 when it names none. */
    public static int switchGuestureStringToInt(String action) {
        try {
            int index = Integer.parseInt(action);
            return index >= 0 && index < 8 ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True unless the locked desktop was unlocked in the last five minutes. */
    public static boolean isUnlockOver5Minute() {
        return System.currentTimeMillis() - sUnlockTime > UNLOCK_TIME;
    }

    /** Offers to unlock the locked desktop for five minutes, unless the offer is already open. */
    public static void showDesktopLockDialog(Context context, boolean alreadyOpen) {
        if (alreadyOpen) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog(context, R.string.desktop_locked_title, R.string.desktop_locked_message);
        dialog.setPositiveButton(R.string.unlock_for_5_minutes, v -> {
            sUnlockTime = System.currentTimeMillis();
            dialog.dismiss();
        });
        dialog.setNegativeButton(R.string.close, v -> dialog.dismiss());
        if (context instanceof Launcher) {
            ((Launcher) context).isAlreadyOpenLockDialog = true;
            dialog.setOnDismissListener(d -> ((Launcher) context).isAlreadyOpenLockDialog = false);
        }
        dialog.show();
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
