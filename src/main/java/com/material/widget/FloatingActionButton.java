package com.material.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round button; inside a FloatingActionMenu it shows only while the menu is open. */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xff1e88e5);
        setBackground(circle);
        setElevation(6 * getResources().getDisplayMetrics().density);
    }

    /** Shows the button, growing in, when its menu is open; hides it when the menu is closed. */
    public void refreshState() {
        if (getParent() instanceof FloatingActionMenu && !((FloatingActionMenu) getParent()).opened) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            setScaleX(0f);
            setScaleY(0f);
            animate().scaleX(1f).scaleY(1f).setDuration(150);
        }
    }
}
