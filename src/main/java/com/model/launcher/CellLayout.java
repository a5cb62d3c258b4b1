/*
 * Keeps a grid of mCountX by mCountY cells for item views held in one ShortcutAndWidgetContainer
 * child, and a boolean occupancy array that the add and remove methods keep in step with them.
 * Measuring divides the inner size evenly among the cells and passes that cell size to the
 * container. Cell queries go two ways: getChildAt scans the views, while findCellForSpan and
 * isOccupied read the occupancy array. Drag feedback is drawn here too: folder-accept rings
 * beneath the items, reorder hints that shake an item toward the drag, search rings that pulse and
 * then remove themselves, and a dim overlay when the page is marked disabled.
 */
package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A grid of cells: one desktop page, the dock, or an open folder. Its items sit in
 * mShortcutsAndWidgets, each with a CellLayout.LayoutParams that names its cells.
 */
public class CellLayout extends ViewGroup {

    /**
     * Holds every item view; it is added in the constructor, so it is the layout's first child.
     */
    public final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    int mCountX;
    int mCountY;
    int mCellWidth;
    int mCellHeight;
    /**
     * mOccupied[x][y], column first, is true while a marked item covers that cell; setGridSize and
     * removeAllItemViews replace it with an empty array.
     */
    private boolean[][] mOccupied;
    /**
     * Set by setItemPlacementDirty and cleared by revertState.
     */
    private boolean mItemPlacementDirty;
    final ArrayList<FolderIcon.FolderRingAnimator> mFolderRings = new ArrayList<>();
    final ArrayList<ReorderHintAnimation> mReorderHints = new ArrayList<>();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
        mRingPaint.setColor(Color.argb(160, 255, 255, 255));
        // 4 × 4 until the owner sets its own grid.
        setGridSize(4, 4);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // A new size starts with an empty occupancy array, so views already placed are no longer
        // marked.
        mOccupied = new boolean[x][y];
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public float getChildrenScale() {
        return 1f;
    }

    public float getFolderScale() {
        return 1f;
    }

    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // A span that leaves the grid is refused: in a 4 × 4 grid, cellX 3 with a span of 2 ends
        // at 5, which is past 4, so nothing is added.
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > mCountX
                || params.cellY + params.cellVSpan > mCountY) {
            return false;
        }
        // The view id becomes the given childId; the drawer passes the app's index.
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, params);
        // With markCells false the view is still added, but its cells still read as free to
        // findCellForSpan and isOccupied.
        if (markCells) {
            markCells(params, true);
        }
        return true;
    }

    public void removeItemView(View child) {
        // A view that is not in the container, and its cells, are left untouched.
        if (child.getParent() == mShortcutsAndWidgets) {
            markCells((LayoutParams) child.getLayoutParams(), false);
            mShortcutsAndWidgets.removeView(child);
        }
    }

    /** An item's view goes from the item container, where it sits. */
    @Override
    public void removeView(View view) {
        // This path leaves the view's cells marked in mOccupied; removeItemView clears them.
        if (view.getParent() == mShortcutsAndWidgets) {
            mShortcutsAndWidgets.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    /** The items were placed anew: the next revertState drops the reorder hints and lays them out. */
    public void setItemPlacementDirty(boolean dirty) {
        mItemPlacementDirty = dirty;
    }

    public void revertState() {
        // Does nothing unless setItemPlacementDirty(true) came first; clearing the flag makes a
        // second call do nothing.
        if (mItemPlacementDirty) {
            clearReorderHints();
            requestLayout();
            mItemPlacementDirty = false;
        }
    }

    /** Whether the cells of the span at (x, y) lie in the grid and hold nothing but the given view. */
    public boolean isSpanFree(int x, int y, int spanX, int spanY, View ignore) {
        // Tested against the item views rather than mOccupied, so views added without marking
        // still block. At (3, 0) with a span of 2 in a 4-wide grid, column 4 fails the bounds
        // test.
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                View occupant = getChildAt(i, j);
                if (i >= mCountX || j >= mCountY || (occupant != null && occupant != ignore)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void removeAllItemViews() {
        // Views and marks are cleared together so the two stay in step.
        mShortcutsAndWidgets.removeAllViews();
        mOccupied = new boolean[mCountX][mCountY];
    }

    private void markCells(LayoutParams lp, boolean value) {
        // The loops stop at the grid edge and negative cells are skipped, so a span partly outside
        // the grid marks only its inside cells.
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < mCountY; y++) {
                if (x >= 0 && y >= 0) {
                    mOccupied[x][y] = value;
                }
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        // Cells outside the grid report false rather than throwing.
        return x >= 0 && y >= 0 && x < mCountX && y < mCountY && mOccupied[x][y];
    }

    /** The item view that covers the cell, or null. */
    public View getChildAt(int x, int y) {
        // The first matching view in child order is returned.
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // the first-start tips float over the cells without taking them
            if (child.getTag() instanceof ItemInfo && x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The first free area of the span, row by row, into cellXY; false when there is none. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Rows are scanned top to bottom, each left to right, trying only origins where the span
        // fits: in a 4 × 4 grid a 2 × 2 span tries x and y from 0 to 2.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        // Any taken cell ends both inner loops early through the free test.
                        free = !mOccupied[i][j];
                    }
                }
                if (free) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /** The cell under a point given in this layout's coordinates, clamped to the grid. */
    public int[] pointToCell(int x, int y) {
        // Integer division floors: with left padding 16 and cell width 200, x 430 gives (430 - 16)
        // / 200 = 2. Before the first measure the cell size is 0, so the cell is 0.
        int cellX = mCellWidth == 0 ? 0 : (x - getPaddingLeft()) / mCellWidth;
        int cellY = mCellHeight == 0 ? 0 : (y - getPaddingTop()) / mCellHeight;
        // Clamped, so a point outside the grid gives its nearest edge cell.
        return new int[] {Math.max(0, Math.min(cellX, mCountX - 1)), Math.max(0, Math.min(cellY, mCountY - 1))};
    }

    /** Shakes the item at its cell toward the dragged item's cell while the drag hovers there. */
    public void showReorderHint(View child, int dragCellX, int dragCellY) {
        // A hint already running on this view is left alone, so repeated drag moves over the same
        // cell don't restart it.
        for (ReorderHintAnimation hint : mReorderHints) {
            if (hint.child == child) {
                return;
            }
        }
        // Only one hint runs at a time: any other is ended and its view reset first.
        clearReorderHints();
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        ReorderHintAnimation hint = new ReorderHintAnimation(this, child, dragCellX, dragCellY, lp.cellX, lp.cellY);
        mReorderHints.add(hint);
        hint.animate();
    }

    public void clearReorderHints() {
        for (ReorderHintAnimation hint : mReorderHints) {
            hint.completeAnimationImmediately();
        }
        mReorderHints.clear();
    }

    /** Pulses a ring around the item for a moment, to show where it is. */
    public void showSearchRing(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        SearchRingView ring = new SearchRingView(getContext());
        // The ring goes into the container over the item's cells without marking them.
        mShortcutsAndWidgets.addView(ring, new LayoutParams(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan));
        ring.setAlpha(0f);
        android.animation.ObjectAnimator pulse = android.animation.ObjectAnimator.ofFloat(ring, "alpha", 0f, 1f);
        // Three reversed repeats fade the ring in, out, in and out over 4 × 400 ms.
        pulse.setRepeatCount(3);
        pulse.setRepeatMode(android.animation.ValueAnimator.REVERSE);
        pulse.setDuration(400);
        pulse.addListener(new SearchRingEndListener(this, ring));
        pulse.start();
    }

    void showFolderAccept(FolderIcon.FolderRingAnimator ring) {
        // Rings stay drawn in dispatchDraw until hideFolderAccept takes them out; invalidate makes
        // either change show.
        mFolderRings.add(ring);
        invalidate();
    }

    void hideFolderAccept(FolderIcon.FolderRingAnimator ring) {
        mFolderRings.remove(ring);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (FolderIcon.FolderRingAnimator ring : mFolderRings) {
            // Centre of the ring's cell: with cell width 200 and padding 16, cell 1 is at 16 + 1.5
            // × 200 = 316.
            float cx = getPaddingLeft() + (ring.mCellX + 0.5f) * mCellWidth;
            float cy = getPaddingTop() + (ring.mCellY + 0.5f) * mCellHeight;
            canvas.drawCircle(cx, cy, ring.mOuterRingSize / 2, mRingPaint);
        }
        // Rings are drawn before the children, so items sit on top of them; the dim overlay is
        // drawn afterwards, over everything.
        super.dispatchDraw(canvas);
        // Only when this layout is a PagedView page marked disableVisible.
        if (getLayoutParams() instanceof PagedView.LayoutParams && ((PagedView.LayoutParams) getLayoutParams()).disableVisible) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The space inside the padding is split evenly and the remainder dropped: width 1080 with
        // 20 padding on each side and 4 columns gives 1040 / 4 = 260. Math.max keeps a zero count
        // from dividing by zero.
        mCellWidth = (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, mCountX);
        mCellHeight = (height - getPaddingTop() - getPaddingBottom()) / Math.max(1, mCountY);
        // The cell size reaches the container before its measure pass.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight);
        mShortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the area inside the padding, so LayoutParams x and y, computed
        // without padding, are offsets from that inner corner.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + mShortcutsAndWidgets.getMeasuredWidth(),
                getPaddingTop() + mShortcutsAndWidgets.getMeasuredHeight());
    }

    /** The cells an item covers. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Origin cell and span in cells; an item covers cellX to cellX + cellHSpan - 1.
         */
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        /**
         * Pixel offset set by setup, relative to the grid's inner corner.
         */
        int x;
        int y;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // Width and height start as MATCH_PARENT; setup replaces them with the span's pixel
            // size.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        void setup(int cellWidth, int cellHeight) {
            // Pixel box of the span: a 2 × 1 span at cell (1, 2) with 260 × 300 cells is 520 × 300
            // at (260, 600).
            width = cellHSpan * cellWidth;
            height = cellVSpan * cellHeight;
            x = cellX * cellWidth;
            y = cellY * cellHeight;
        }
    }

    /**
     * Ends a search ring: when its pulse is over, the ring is taken off the page.
     */
    static final class SearchRingEndListener extends AnimatorListenerAdapter {

        final CellLayout layout;
        private final SearchRingView mRing;

        SearchRingEndListener(CellLayout layout, SearchRingView ring) {
            this.layout = layout;
            mRing = ring;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removal runs in a posted ShortcutCleanupRunnable, mode 0, given this listener and
            // the ring, once the end callback has returned.
            layout.post(new ShortcutCleanupRunnable(0, this, mRing));
        }
    }

    /**
     * Shakes an item a little toward the cell where a dragged item hovers, to hint that it would
     * move there.
     */
    public static class ReorderHintAnimation {

        final CellLayout layout;
        final View child;
        float initDeltaX;
        float initDeltaY;
        float initScale;
        final float finalDeltaX;
        final float finalDeltaY;
        final float finalScale;
        ValueAnimator animator;

        ReorderHintAnimation(CellLayout layout, View child, int dragCellX, int dragCellY, int cellX, int cellY) {
            this.layout = layout;
            this.child = child;
            // Direction from the item's cell to the drag cell, scaled to unit length below.
            float dx = dragCellX - cellX;
            float dy = dragCellY - cellY;
            float length = (float) Math.hypot(dx, dy);
            // The shift is 12% of the smaller cell side: 260 × 300 cells give 31.2 px, so a drag
            // one cell right and one up moves the item about 22 px on each axis.
            float amount = 0.12f * Math.min(layout.mCellWidth, layout.mCellHeight);
            // Same cell: no shift, only the scale change.
            finalDeltaX = length == 0 ? 0 : dx / length * amount;
            finalDeltaY = length == 0 ? 0 : dy / length * amount;
            // Starts from the view's current translation and scale, so the hint blends from
            // whatever pose the view had.
            initDeltaX = child.getTranslationX();
            initDeltaY = child.getTranslationY();
            initScale = child.getScaleX();
            // Shrinks to 95% of the children scale, which is 1 here.
            finalScale = layout.getChildrenScale() * 0.95f;
        }

        void animate() {
            // Runs 0 to 1 and back without end, 350 ms each way, until
            // completeAnimationImmediately cancels it.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(350);
            animator.addUpdateListener(a -> {
                float r = (Float) a.getAnimatedValue();
                // A linear blend: r 0 is the starting pose and r 1 the shifted, shrunk one.
                child.setTranslationX(r * finalDeltaX + (1 - r) * initDeltaX);
                child.setTranslationY(r * finalDeltaY + (1 - r) * initDeltaY);
                float scale = r * finalScale + (1 - r) * initScale;
                child.setScaleX(scale);
                child.setScaleY(scale);
            });
            // Animator events go to PagedView.AnimatorDispatcher mode 1 with this hint.
            animator.addListener(new PagedView.AnimatorDispatcher(this, 1));
            animator.start();
        }

        void completeAnimationImmediately() {
            // Cancelled first, so no later frame overwrites the reset.
            animator.cancel();
            // The view goes back to no translation at all, not to the pose it started from.
            child.setTranslationX(0);
            child.setTranslationY(0);
            // Folder icons return to the folder scale and other views to the children scale; both
            // are 1 here.
            float scale = child instanceof FolderIcon ? layout.getFolderScale() : layout.getChildrenScale();
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
