package com.model.s.widget.flip;

import android.content.Context;

import kkwidget.OsGalleryView;

/**
 * The flip widget (8026-8028, variants 0-2 for 2x2, 4x1 and 4x2): a picture from the device that
 * turns over to the next one on each tap.
 */
public class FlipWidgetView extends OsGalleryView {
    public FlipWidgetView(Context context, int widgetId, int variant) {
        super(context, widgetId);
        setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 5));
    }

    /** Shown pictures change only on a flip. */
    @Override
    public void run() {
        showNext();
    }

    public void flip() {
        showNext();
        setRotationY(-90f);
        animate().rotationY(0f).setDuration(300);
    }
}
