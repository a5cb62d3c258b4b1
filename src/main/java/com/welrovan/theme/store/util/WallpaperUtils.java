package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import guide.GuideCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.view.WindowManager;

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

    /** The size a wallpaper should have: the whole screen. */
    public static Point getWallpaperSuggest(Resources res, WindowManager wm) {
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** The part crop (when null, the centre at the suggested ratio), scaled to the suggested size. */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, Point suggest, Rect crop) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (crop == null) {
            int cw = Math.min(w, h * suggest.x / suggest.y), ch = Math.min(h, w * suggest.y / suggest.x);
            crop = new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height()), suggest.x, suggest.y, true);
    }

    public static void realSetWallpaper(Context context, Bitmap bitmap, Point suggest) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        manager.suggestDesiredDimensions(suggest.x, suggest.y);
        try {
            manager.setBitmap(bitmap);
        } catch (IOException ignored) {
        }
    }

    /** Keeps the size the wallpaper at path was set with. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, Point suggest) {
        context.getSharedPreferences("wallpaper_dimension", Context.MODE_PRIVATE).edit().putString(path, suggest.x + "x" + suggest.y).apply();
    }

    /** Keeps the size the system now wants for wallpapers. */
    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        saveSpecialSuggestWallpaperDimension(context, "suggest", new Point(manager.getDesiredMinimumWidth(), manager.getDesiredMinimumHeight()));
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
