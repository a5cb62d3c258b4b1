package com.model.s.launcher.util;

import androidx.palette.graphics.Palette;

/** The wallpaper's palette, and whether its main colour is very light or very dark. */
public final class AutoChangeColorUtil {
    public static Palette mWallpaperPalette;

    public static boolean isSuperLight(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch != null && swatch.getHsl()[2] >= 0.8f;
    }

    public static boolean isSuperDark(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch != null && swatch.getHsl()[2] <= 0.2f;
    }
}
