package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import guide.GuideCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The wallpaper as the launcher's screens use it.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** The blurred wallpaper that the drawer and the folders show behind them. */
    public static File getBlurFile(Context context) {
        return new File(context.getFilesDir(), "wallpaper_blur.png");
    }

    /** The picture at path, or the current wallpaper's when path is null. */
    public static Bitmap getWallpaper(Context context, String path) {
        return path == null ? getCurrentWallpaper(context) : android.graphics.BitmapFactory.decodeFile(path);
    }

    /** The wallpaper's picture, or null when it is not a bitmap. */
    public static Bitmap getCurrentWallpaper(Context context) {
        Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
        return wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
    }

    /**
     * Blurs the current wallpaper (shrunk, then box-blurred) and saves it for the screens that
     * show it behind them.
     */
    public static void buildWallpaperBlur(Context context) throws IOException {
        Bitmap source = getCurrentWallpaper(context);
        if (source == null) {
            return;
        }
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = GuideCallback.blurBitmap(small, 2);
        try (FileOutputStream out = new FileOutputStream(getBlurFile(context))) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
