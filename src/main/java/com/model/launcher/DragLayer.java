/*
 * Runs a drag from its start to its drop and turns some gestures into home-screen actions.
 * startDrag draws the item into a DragView placed over everything and hides the item. From then on
 * onInterceptTouchEvent claims each event, onTouchEvent moves the DragView and reports positions
 * to the workspace, and drop hands the item over and slides the DragView into place before the
 * item is restored or its menu shown. When no drag runs, vertical swipes and a leftward swipe from
 * the right edge become launcher actions. mDragView, mDragSource and mDragInfo are set together in
 * startDrag and cleared together in drop.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.model.s.launcher.ActionRunnable;

/**
 * The home screen's root. While an item is dragged it takes the touch events, moves the drag
 * view and hands the drop to the workspace.
 */
public class DragLayer extends FrameLayout {

    Launcher mLauncher;
    DragView mDragView;
    View mDragSource;
    ItemInfo mDragInfo;
    /**
     * Last position seen by onInterceptTouchEvent; startDrag takes it as the point where the item
     * was grabbed.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Finger position inside the dragged item, so the DragView keeps the grabbed spot under the
     * finger.
     */
    private float mOffsetX;
    private float mOffsetY;
    /**
     * Becomes true once the finger leaves touch slop; a drag that never moved drops back in place
     * and shows the item menu.
     */
    private boolean mMoved;
    private float mDownX;
    private float mDownY;
    /** Whether the finger may still make a home-screen swipe: it went down on the desktop. */
    private boolean mSwiping;
    private final int mTouchSlop;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    boolean isDragging() {
        return mDragView != null;
    }

    /** Lifts the item view under the finger into a drag view. */
    void startDrag(View source) {
        Rect rect = new Rect();
        source.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(source, rect);
        mDragSource = source;
        mDragInfo = (ItemInfo) source.getTag();
        mDragView = new DragView(getContext(), source);
        addView(mDragView, new LayoutParams(source.getWidth(), source.getHeight()));
        mDragView.setTranslationX(rect.left);
        mDragView.setTranslationY(rect.top);
        // Example: a finger at (300,500) on an item whose corner is at (260,440) gives an offset
        // of (40,60), which keeps the item under the finger on each move.
        mOffsetX = mLastX - rect.left;
        mOffsetY = mLastY - rect.top;
        mMoved = false;
        source.setVisibility(INVISIBLE);
        mLauncher.mWorkspace.mIsDragOccuring = true;
        post(new ActionRunnable(mDragView, 5));
        post(new ActionRunnable(mLauncher.mWorkspace, 12));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastX = ev.getX();
        mLastY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX;
            mDownY = mLastY;
            // Each new gesture re-arms swipe detection, but only while the desktop is showing.
            mSwiping = mLauncher.isDesktopShowing();
        } else if (mSwiping && mDragView == null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = mLastX - mDownX;
            float dy = mLastY - mDownY;
            // A vertical swipe needs a move over touch slop and more than twice the sideways move.
            // With slop 16, dy -40 and dx 10 it counts as upward and sends "3"; a downward swipe
            // sends "4". Any item under the down point is passed along.
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > 2 * Math.abs(dx)) {
                mSwiping = false;
                mLauncher.onSwipe(itemAt(mDownX, mDownY), dy < 0 ? "3" : "4");
                return true;
            }
            // The edge swipe needs a down point within two slops of the right edge and a leftward
            // move over slop and more than twice the vertical move; with width 1080 and slop 16 it
            // must start beyond x 1048.
            if (mDownX > getWidth() - mTouchSlop * 2 && -dx > mTouchSlop && -dx > 2 * Math.abs(dy)) {
                mSwiping = false;
                mLauncher.openSidebar();
                return true;
            }
        }
        // While a drag runs, every event is claimed, so the children get no touches.
        return mDragView != null || super.onInterceptTouchEvent(ev);
    }

    /** The dock item or folder under the point, whose own swipe gestures come first. */
    private ItemInfo itemAt(float x, float y) {
        Rect rect = new Rect();
        for (CellLayout layout : new CellLayout[] {mLauncher.mHotseat.getLayout(), mLauncher.mWorkspace.getCurrentLayout()}) {
            for (int i = 0; layout != null && i < layout.mShortcutsAndWidgets.getChildCount(); i++) {
                View item = layout.mShortcutsAndWidgets.getChildAt(i);
                ItemInfo info = (ItemInfo) item.getTag();
                item.getDrawingRect(rect);
                offsetDescendantRectToMyCoords(item, rect);
                if ((info instanceof FolderInfo || info != null && info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) && rect.contains((int) x, (int) y)) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return super.onTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from mLastX and mLastY, the last point onInterceptTouchEvent recorded
                // before the gesture was claimed.
                if (Math.hypot(x - mLastX, y - mLastY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    mDragView.setTranslationX(x - mOffsetX);
                    mDragView.setTranslationY(y - mOffsetY);
                    mLauncher.mWorkspace.onDragOver(this, x, y, mDragInfo, mDragSource);
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel counts as unmoved, so the item stays where it was and its menu is
                // offered.
                mMoved = false;
                drop(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    /** Drops where the finger is; an item that was never moved stays and shows its menu. */
    void drop(float x, float y) {
        final View source = mDragSource;
        final DragView dragView = mDragView;
        // Only a moved drop asks the workspace to place the item; a null result makes the source
        // itself the landing view.
        View shown = mMoved ? mLauncher.mWorkspace.onDrop(this, x, y, mDragInfo, source) : null;
        if (!mMoved) {
            mLauncher.mWorkspace.clearDragOver();
        }
        final View target = shown != null ? shown : source;
        final boolean showMenu = !mMoved;
        // Cleared before the animation, so isDragging turns false and new touches reach the
        // children while the DragView slides.
        mDragView = null;
        mDragSource = null;
        mDragInfo = null;
        mLauncher.mWorkspace.removeExtraEmptyScreen();
        dragView.mPendingAction = () -> {
            post(new PagedView.RunnableDispatcher(this, dragView));
            // The source is shown again only when it is the landing view; otherwise the workspace
            // has put up a different view.
            if (target == source) {
                source.setVisibility(VISIBLE);
            }
            if (showMenu) {
                mLauncher.showItemMenu(source);
            }
        };
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        // Without a parent the rectangle cannot be offset, so the target's own local rectangle is
        // used.
        if (target.getParent() != null) {
            offsetDescendantRectToMyCoords(target, rect);
        }
        // Slides the DragView over 150 ms onto the landing view; the pending action waits for the
        // posted end step.
        dragView.animate().translationX(rect.left).translationY(rect.top).setDuration(150)
                .withEndAction(() -> post(new DeferredActionRunnable(dragView, 1)));
    }
}
