/*
 * Holds build-wide constants that say which launcher variant this build is and which API levels
 * the device reaches. It also converts dp to pixels and builds themed dialog builders.
 */
package com.model.launcher;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s10.launcher.R;

/**
 * Which launcher flavour this build is: this one is the S10 launcher.
 */
public final class Utilities {

    public static final boolean IS_S10_LAUNCHER = true;
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean IS_X_LAUNCHER = false;
    /**
     * These flags are computed once, when the class loads, from the running device's SDK level.
     */
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_OS14_LAUNCHER = false;

    public static int pxFromDp(float dp, android.util.DisplayMetrics metrics) {
        // The result is rounded to the nearest pixel. For example, 8 dp at density 2.75 gives
        // 22.0, so 22 px.
        return Math.round(dp * metrics.density);
    }

    private Utilities() {
    }

    /** A Material dialog builder themed for the launcher's dialogs, whatever the context's theme. */
    public static MaterialAlertDialogBuilder generateMDBuilder(Context context) {
        // The wrapper puts the Material light dialog theme over whatever theme the context has, so
        // the builder finds Material attributes even from a context without a Material theme.
        return new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Dialog));
    }
}
