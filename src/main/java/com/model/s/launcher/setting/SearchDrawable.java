package com.model.s.launcher.setting;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/** The search bar's background: an outlined pill (style 1), a rectangle (style 2) or a filled pill, in the bar colour. */
public class SearchDrawable extends GradientDrawable {
    private final int style;

    public SearchDrawable(Context context, int style, int color, int logo) {
        this.style = style;
        float density = context.getResources().getDisplayMetrics().density;
        if (style == 1) {
            setStroke(Math.round(2 * density), color);
        } else {
            setColor(color);
        }
        if (style == 2) {
            setCornerRadius(4 * density);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (style != 2) {
            setCornerRadius(bounds.height() / 2f);
        }
    }
}
