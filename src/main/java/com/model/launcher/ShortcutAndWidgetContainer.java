/*
 * Places a cell grid's item views at pixel positions taken from their CellLayout.LayoutParams.
 * setCellDimensions stores the cell size. onMeasure gives that size to each child's params and
 * measures the child exactly, and onLayout then places each child at the x, y, width and height
 * held in its params. The cell size must therefore be set before a measure pass, or children are
 * measured against zero cells.
 */
package com.model.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out a CellLayout's items on its cells.
 */
public class ShortcutAndWidgetContainer extends ViewGroup {

    private int mCellWidth;
    private int mCellHeight;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    void setCellDimensions(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // setup gets the cell size and must fill lp.width, lp.height, lp.x and lp.y. The exact
            // measure below and onLayout read only those fields.
            lp.setup(mCellWidth, mCellHeight);
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        // The container always takes the size its parent offers, whatever the measure mode, and
        // ignores how large its children are.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is refused, which keeps the casts in onMeasure and onLayout from
        // failing.
        return p instanceof CellLayout.LayoutParams;
    }
}
