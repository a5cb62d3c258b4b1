package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of buttons whose background follows its pressed state as the finger goes down and up.
 */
public class HolographicLinearLayout extends LinearLayout {

    private boolean mLastPressed;

    public HolographicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new LauncherTouchListener(this, 1));
    }

    public static boolean getLastPressed(HolographicLinearLayout layout) {
        return layout.mLastPressed;
    }

    public static void setLastPressed(HolographicLinearLayout layout, boolean pressed) {
        layout.mLastPressed = pressed;
    }
}
