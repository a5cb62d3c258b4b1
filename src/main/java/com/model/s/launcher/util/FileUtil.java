package com.model.s.launcher.util;

import com.model.launcher.LauncherApplication;

import java.io.File;

/**
 * Where the launcher keeps its files.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The folder that holds one folder per named settings backup. */
    public static String getBaseBackupPath() {
        return new File(LauncherApplication.getContext().getExternalFilesDir(null), "backup").getPath();
    }
}
