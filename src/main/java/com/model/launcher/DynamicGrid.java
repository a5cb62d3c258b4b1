/*
 * Converts density-independent sizes to pixels; the class holds only static helpers and cannot be
 * instantiated.
 */
package com.model.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Sizes of the launcher's grids. */
public final class DynamicGrid {

    private DynamicGrid() {
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, which rounds to 26.
     */
    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
