package com.model.s.launcher.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Colours of the current theme.
 */
public final class Themes {

    private Themes() {
    }

    /** Tints the view with the theme's accent colour. */
    public static void updateViewThemeColor(Context context, ImageView view) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        view.setColorFilter(a.getColor(0, Color.WHITE));
        a.recycle();
    }
}
