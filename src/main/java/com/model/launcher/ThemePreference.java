/*
 * A preference row that puts a view supplied by the caller into the row's widget frame each time
 * the row is bound.
 */
package com.model.launcher;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

/**
 * The settings entry of the current theme, showing the theme's icon at its end.
 */
public class ThemePreference extends Preference {

    private View mWidget;

    public ThemePreference(Context context) {
        super(context);
    }

    public void setWidgetLayout(View widget) {
        mWidget = widget;
        // notifyChanged makes the list bind the row again, so the new view appears in the frame.
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        if (frame != null && mWidget != null) {
            // A view may have only one parent. When the list binds into a new row, the old row
            // still holds the widget, and addView would throw unless the widget is detached first.
            if (mWidget.getParent() != null) {
                ((ViewGroup) mWidget.getParent()).removeView(mWidget);
            }
            frame.removeAllViews();
            frame.addView(mWidget);
            frame.setVisibility(View.VISIBLE);
        }
    }
}
