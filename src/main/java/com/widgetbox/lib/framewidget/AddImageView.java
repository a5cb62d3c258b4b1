/*
 * An image view that draws a stroked rectangle over its full bounds, on top of its picture,
 * whenever its public selected flag is set.
 */
package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A photo slot of a frame; a selected slot is outlined. */
public class AddImageView extends ImageView {
    public boolean selected;
    private final Paint outline = new Paint();

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        // The stroke width is 3 dp turned into pixels by the screen density; for example, it is 9
        // px at density 3.
        outline.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outline.setColor(0xff29b6f6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            // The flag is read only while drawing, so a caller that changes selected must
            // invalidate the view for the outline to appear or vanish.
            canvas.drawRect(0, 0, getWidth(), getHeight(), outline);
        }
    }
}
