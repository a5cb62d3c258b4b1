package com.weather.widget;

import android.view.View;

/** Waits out a weather widget's long press: run when the press has lasted, it long-clicks the view once. */
public class LongPressChecker {
    public final View view;
    public boolean hasPerformedLongPress;

    public LongPressChecker(View view) {
        this.view = view;
    }
}
