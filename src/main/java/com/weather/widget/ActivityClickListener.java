package com.weather.widget;

import android.app.Activity;
import android.view.View;

/** The store screens' merged click handler (target, mode): 8 closes the screen. */
public final class ActivityClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public ActivityClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 8) {
            ((Activity) target).finish();
        }
    }
}
