package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dock at the bottom of the home screen: one row of cells.
 */
public class Hotseat extends FrameLayout {

    private final CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new CellLayout(context);
        mContent.setGridSize(new DeviceProfile(context).numHotseatIcons, 1);
        addView(mContent);
    }

    public CellLayout getLayout() {
        return mContent;
    }
}
