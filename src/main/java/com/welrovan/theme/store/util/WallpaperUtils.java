package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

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

    /**
     * Blurs the current wallpaper (shrunk, then box-blurred) and saves it for the screens that
     * show it behind them.
     */
    public static void buildWallpaperBlur(Context context) throws IOException {
        Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
        if (!(wallpaper instanceof BitmapDrawable)) {
            return;
        }
        Bitmap source = ((BitmapDrawable) wallpaper).getBitmap();
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int px = x + dx, py = y + dy;
                        if (px >= 0 && py >= 0 && px < width && py < height) {
                            int c = pixels[py * width + px];
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                }
                blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(getBlurFile(context))) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
