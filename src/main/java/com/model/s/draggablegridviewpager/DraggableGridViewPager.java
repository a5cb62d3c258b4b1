/*
 * Lays children in pages of 4 columns by 5 rows placed side by side, and scrolls between the
 * pages. While dragIndex is -1, a horizontal move scrolls the content and a release snaps it to
 * the nearest page. Once dragIndex names a child, each move reorders the children so the dragged
 * one takes the slot under the finger. A child's index is its slot, so slotLeft and slotTop place
 * it, and indexAt maps a point back to it.
 */
package com.model.s.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.clicks2.ActionDispatcher;

/**
 * A grid of items, page by page side by side. After a long press the pressed item follows the
 * finger and takes the place of the item it is dragged over.
 */
public class DraggableGridViewPager extends ViewGroup {

    private static final int COLUMNS = 4;
    private static final int ROWS = 5;

    public boolean longClickPending;
    /**
     * -1 means no drag. Otherwise it must name an existing child, because startDrag and each move
     * fetch that child.
     */
    public int dragIndex = -1;
    public int downIndex = -1;
    public int lastTargetIndex = -1;
    /** Runs when a dragged item is dropped. */
    Runnable mOnRearrange;
    private final Runnable mLongPress = new ActionDispatcher(this, 1);
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set only on a release without a drag; indexAt adds this page's offset to every hit test.
     */
    private int mPage;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int cellWidth() {
        return getWidth() / COLUMNS;
    }

    private int cellHeight() {
        return getHeight() / ROWS;
    }

    private int slotLeft(int index) {
        // With a 400 by 500 view each cell is 100 by 100, and index 23 is on page 1 at column 3,
        // so its left edge is 400 + 3 × 100 = 700.
        return index / (COLUMNS * ROWS) * getWidth() + index % COLUMNS * cellWidth();
    }

    private int slotTop(int index) {
        // Index 23 is item 3 within its page, so it is in row 0 with top 0; index 9 is in row 2
        // with top 200.
        return index % (COLUMNS * ROWS) / COLUMNS * cellHeight();
    }

    /** The index of the item under the point of the current page, or -1. */
    private int indexAt(float x, float y) {
        // Clamping puts a point past an edge on the first or last column or row, never on a
        // negative one.
        int column = Math.min(COLUMNS - 1, Math.max(0, (int) (x / cellWidth())));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (y / cellHeight())));
        int index = mPage * COLUMNS * ROWS + row * COLUMNS + column;
        // On page 1 with 100-pixel cells, the point (150, 230) gives index 20 + 2 × 4 + 1 = 29,
        // which becomes -1 unless there are at least 30 children.
        return index < getChildCount() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(slotLeft(i), slotTop(i), slotLeft(i) + child.getMeasuredWidth(), slotTop(i) + child.getMeasuredHeight());
        }
    }

    /** Lifts the item at dragIndex. */
    public void startDrag() {
        View child = getChildAt(dragIndex);
        child.setScaleX(1.2f);
        child.setScaleY(1.2f);
        child.setTranslationZ(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                downIndex = indexAt(x, y);
                longClickPending = downIndex >= 0;
                postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    int target = indexAt(x, y);
                    if (target >= 0 && target != dragIndex) {
                        View dragged = getChildAt(dragIndex);
                        // Removing and then inserting shifts the children in between by one, so
                        // every index, and with it every slot, follows the new order.
                        removeViewAt(dragIndex);
                        addView(dragged, target);
                        dragIndex = target;
                        lastTargetIndex = target;
                    }
                    View dragged = getChildAt(dragIndex);
                    // Adding the scroll gives content coordinates, and subtracting half a cell and
                    // the slot's left edge centres the child under the finger: x 250, scroll 400
                    // and slot left 500 give 250 + 400 - 50 - 500 = 100.
                    dragged.setTranslationX(x + getScrollX() - cellWidth() / 2f - slotLeft(dragIndex));
                    dragged.setTranslationY(y - cellHeight() / 2f - slotTop(dragIndex));
                } else if (Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    longClickPending = false;
                    // Page count rounded up: 21 children make 2 pages.
                    int pages = (getChildCount() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
                    // A finger moving left scrolls right; the scroll is clamped between 0 and the
                    // last page's left edge.
                    scrollTo(Math.max(0, Math.min(getScrollX() + (int) (mLastX - x), (pages - 1) * getWidth())), 0);
                }
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longClickPending = false;
                removeCallbacks(mLongPress);
                if (dragIndex >= 0) {
                    View dragged = getChildAt(dragIndex);
                    dragged.setTranslationX(0);
                    dragged.setTranslationY(0);
                    dragged.setTranslationZ(0);
                    dragged.setScaleX(1);
                    dragged.setScaleY(1);
                    dragIndex = -1;
                    if (mOnRearrange != null) {
                        mOnRearrange.run();
                    }
                } else if (getWidth() > 0) {
                    // A scroll of 250 with a width of 400 rounds 0.625 up to page 1. The width
                    // check avoids dividing by a zero width.
                    mPage = Math.round((float) getScrollX() / getWidth());
                    scrollTo(mPage * getWidth(), 0);
                }
                return true;
            default:
                return true;
        }
    }
}
