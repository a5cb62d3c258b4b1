/*
 * Draws a stroked outline and places it over a widget by translation in the parent's coordinates.
 * On down it records the screen point and the widget's spans. Each move turns the distance dragged
 * into whole cells, clamps the span to the grid, and applies it only when those cells are free. On
 * up it either saves the span or removes the frame.
 */
package com.model.s.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.model.launcher.CellLayout;
import com.model.launcher.ItemInfo;
import com.model.launcher.LauncherModel;

/**
 * A frame over a widget on the home screen. Dragging it changes the widget's cell span where the
 * cells are free; the span is saved on release. A tap without dragging closes the frame.
 */
public class AppWidgetResizeFrame extends View {
    private final View mWidget;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;
    private int mStartSpanX;
    private int mStartSpanY;
    private boolean mResized;

    public AppWidgetResizeFrame(Context context, View widget) {
        super(context);
        mWidget = widget;
        mPaint.setColor(Color.rgb(33, 150, 243));
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is four density-independent pixels, so at density 2.75 it is 11 pixels wide.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        post(new ActionRunnable(this, 1));
    }

    /** Lays the frame over the widget, moving it there with an animation when asked. */
    public void snapToWidget(boolean animate) {
        Rect rect = new Rect(0, 0, mWidget.getWidth(), mWidget.getHeight());
        ((ViewGroup) getParent()).offsetDescendantRectToMyCoords(mWidget, rect);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = rect.width();
        lp.height = rect.height();
        setLayoutParams(lp);
        if (animate) {
            animate().translationX(rect.left).translationY(rect.top).setDuration(150);
        } else {
            setTranslationX(rect.left);
            setTranslationY(rect.top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The widget's grandparent must be a CellLayout.
        CellLayout layout = (CellLayout) mWidget.getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidget.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates keep the drag distance independent of where the frame itself
                // sits.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartSpanX = lp.cellHSpan;
                mStartSpanY = lp.cellVSpan;
                // Tells the up event whether any new span was applied during this gesture.
                mResized = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float cellWidth = (float) layout.mShortcutsAndWidgets.getWidth() / layout.getCountX();
                float cellHeight = (float) layout.mShortcutsAndWidgets.getHeight() / layout.getCountY();
                // The distance is rounded to whole cells. With 200-pixel cells, a 230-pixel drag
                // adds 1, so a start span of 2 becomes 3. The span stays at least 1 and at most
                // the columns left from cellX, which is 3 when cellX is 1 of 4.
                int spanX = Math.max(1, Math.min(layout.getCountX() - lp.cellX, mStartSpanX + Math.round((event.getRawX() - mDownX) / cellWidth)));
                int spanY = Math.max(1, Math.min(layout.getCountY() - lp.cellY, mStartSpanY + Math.round((event.getRawY() - mDownY) / cellHeight)));
                if ((spanX != lp.cellHSpan || spanY != lp.cellVSpan) && isFree(layout, lp.cellX, lp.cellY, spanX, spanY)) {
                    // The widget is removed and added back so the layout places it with the new
                    // span.
                    layout.removeItemView(mWidget);
                    lp.cellHSpan = spanX;
                    lp.cellVSpan = spanY;
                    layout.addViewToCellLayout(mWidget, -1, mWidget.getId(), lp, true);
                    mResized = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mResized) {
                    ItemInfo info = (ItemInfo) mWidget.getTag();
                    info.spanX = lp.cellHSpan;
                    info.spanY = lp.cellVSpan;
                    // Only the span at release is saved, not each step of the drag. A cancel falls
                    // to the default case and saves nothing.
                    LauncherModel.updateItemInDatabase(getContext(), info);
                    post(new ActionRunnable(this, 1));
                } else {
                    ((ViewGroup) getParent()).removeView(this);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the following moves and the up coming to this frame.
        return true;
    }

    private boolean isFree(CellLayout layout, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                View occupant = layout.getChildAt(x, y);
                // The widget's own cells count as free, so a span that overlaps its current area
                // can still grow; going from a span of 2 to 3 checks only the new column.
                if (occupant != null && occupant != mWidget) {
                    return false;
                }
            }
        }
        return true;
    }
}
