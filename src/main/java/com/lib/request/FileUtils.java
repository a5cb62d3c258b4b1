package com.lib.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the request layer: copying a download, unpacking a zip beside itself, reading
 * and deleting what was unpacked.
 */
public final class FileUtils {

    /** Copies in to out, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            write(input, output);
        }
    }

    /** Unpacks <name>.zip into the directory <name> beside it; a bad archive throws. */
    public static void unzip(File zip) throws IOException {
        String name = zip.getName();
        File dir = new File(zip.getParentFile(), name.substring(0, name.length() - ".zip".length()));
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory() || !target.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    write(in, out);
                }
            }
        }
    }

    public static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            write(in, out);
        }
        return out.toString("UTF-8");
    }

    /** Where a compose-widget file of that name is kept. */
    public static File getWidgetFile(Context context, String name) {
        return new File(context.getFilesDir(), "compose_widget/" + name);
    }

    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    private static void write(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
