/*
 * Lays its children out in a row, each page as wide as this view and offset by its index, and
 * shows one page at a time by scrolling horizontally. Touch handling takes over a gesture once it
 * moves past the touch slop and follows the finger; on release it calls snapToPage unless free
 * scroll is on. snapToPage sets mCurrentPage at once and animates scrollX; when that animation
 * ends, AnimatorDispatcher mode 0 clears mScrollAnimator and calls onPageEndMoving. The nested
 * dispatcher classes bundle unrelated callbacks chosen by an integer mode.
 */
package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages side by side, one screen wide each, that the user swipes between; a swipe snaps to the
 * nearest page unless free scroll is on.
 */
public class PagedView extends ViewGroup {

    /**
     * Index of the target page; it changes as soon as a snap begins, so during the animation it
     * can differ from the page under scrollX.
     */
    public int mCurrentPage;
    public PageIndicator mPageIndicator;
    /**
     * When true, releasing the finger leaves the scroll where it stopped instead of snapping.
     */
    boolean mFreeScroll;

    private final int mTouchSlop;
    /**
     * X of the down event, used only to measure whether the finger has moved past the slop.
     */
    private float mDownX;
    /**
     * X of the previous event; each move scrolls by the difference from it.
     */
    private float mLastX;
    private boolean mScrolling;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mScrollAnimator;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * True when no snap animator exists or it has stopped; handleAnimationEnd sets the field to
     * null.
     */
    public boolean isScrollFinished() {
        return mScrollAnimator == null || !mScrollAnimator.isRunning();
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void enableFreeScroll() {
        mFreeScroll = true;
    }

    public void disableFreeScroll() {
        mFreeScroll = false;
        // Snaps back to mCurrentPage so the view does not stay resting between two pages.
        snapToPage(mCurrentPage);
    }

    /** Scrolls to the page with an animation; the indicator follows when it ends. */
    public void snapToPage(int page) {
        // Clamps the target: with 3 pages, 5 becomes 2 and -1 becomes 0; with no pages min gives
        // -1 and max then gives 0.
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        int oldPage = mCurrentPage;
        mCurrentPage = page;
        if (mScrollAnimator != null) {
            // Cancelling also fires the old animator's end listener, so handleAnimationEnd and
            // onPageEndMoving run for the interrupted snap before the new animator is assigned.
            mScrollAnimator.cancel();
        }
        // Animates from the current scroll to page times width, e.g. page 2 at width 1080 ends at
        // 2160.
        mScrollAnimator = ValueAnimator.ofInt(getScrollX(), page * getWidth());
        mScrollAnimator.setDuration(250);
        mScrollAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        mScrollAnimator.addListener(new AnimatorDispatcher(this, 0));
        mScrollAnimator.start();
        if (mPageIndicator != null) {
            // The indicator moves when the snap starts, not when the animation finishes.
            mPageIndicator.setActiveMarker(page, oldPage);
        }
    }

    public void moveToScreen(int page) {
        snapToPage(page);
    }

    /**
     * Static so the animator listener can clear the private animator field; runs at the end of
     * each snap, cancelled or not.
     */
    public static void handleAnimationEnd(PagedView pagedView) {
        pagedView.mScrollAnimator = null;
        pagedView.onPageEndMoving();
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onPageEndMoving() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child is measured exactly to this view's size minus its padding.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i starts i widths to the right, e.g. width 1080 and left padding 20 place page
            // 1 at 1100.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Jumps straight to the current page only when no snap is running, so a relayout mid-snap
        // does not cut the animation short.
        if (mScrollAnimator == null) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted; any other kind is replaced with
        // match-parent defaults and its values are dropped.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture resets both x positions and stops intercepting until the finger passes the
        // slop.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mScrolling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mScrolling = true;
        }
        // Once true, later events of the gesture go to onTouchEvent instead of the children.
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created on the first event and recycled on up or cancel, so each gesture
        // gets a fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolls opposite to the finger: moving the finger left by 30px raises scrollX by
                // 30.
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScrolling = false;
                // The width check avoids dividing by zero before the view is laid out.
                if (!mFreeScroll && getWidth() > 0) {
                    // Nearest page by rounding, e.g. scrollX 1700 at width 1080 gives 1.57, so
                    // page 2.
                    int page = Math.round((float) getScrollX() / getWidth());
                    // A fast fling that has not passed the halfway point still moves one page:
                    // scrollX 1300, width 1080, current page 1 and velocity -800 round to 1, then
                    // step to 2; positive velocity steps back.
                    if (Math.abs(velocity) > 500 && page == mCurrentPage) {
                        page += velocity < 0 ? 1 : -1;
                    }
                    snapToPage(page);
                }
                return true;
            default:
                // Every other action is consumed as well.
                return true;
        }
    }

    /**
     * One listener class serves several animations; mode decides which callback acts and what type
     * target is cast to. Any other mode falls through to the adapter's default no-op.
     */
    static final class AnimatorDispatcher extends AnimatorListenerAdapter {
        public final int mode;
        final Object target;

        public AnimatorDispatcher(Object target, int mode) {
            super();
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final void onAnimationEnd(final Animator animation) {
            switch (mode) {
                // Mode 4 runs the target as a Runnable when the animation ends.
                case 4: {
                    ((Runnable) target).run();
                    return;
                }
                case 3: {
                    ((FolderPreviewStyleGrid2x3Provider) target).isFirstPage = true;
                    return;
                }
                case 0:
                    // Mode 0 is the snap animator of a PagedView.
                    PagedView.handleAnimationEnd((PagedView) target);
                    return;
            }
            // Modes 1 and 2 have no end action and reach the adapter's default.
            super.onAnimationEnd(animation);
        }

        @Override
        public final void onAnimationRepeat(final Animator animation) {
            switch (mode) {
                case 1: {
                    CellLayout.ReorderHintAnimation hint = (CellLayout.ReorderHintAnimation) target;
                    // Clears the offsets on each repeat, so the next cycle starts from rest at the
                    // child's current scale, which differs for folder icons.
                    hint.initDeltaX = 0;
                    hint.initDeltaY = 0;
                    hint.initScale = ((hint.child instanceof FolderIcon) ? hint.layout.getFolderScale() : hint.layout.getChildrenScale());
                    return;
                }
            }
            super.onAnimationRepeat(animation);
        }

        @Override
        public final void onAnimationStart(final Animator animation) {
            switch (mode) {
                case 2: {
                    final FolderIcon mFolderIcon = ((FolderIcon.FolderRingAnimator) target).mFolderIcon;
                    // Skipped when there is no folder icon or it has a custom icon; in those cases the
                    // preview background stays as it is.
                    if (mFolderIcon == null || mFolderIcon.mInfo.customIcon) {
                        return;
                    }
                    ImageView mPreviewBackground = mFolderIcon.mPreviewBackground;
                    if (mPreviewBackground != null) {
                        // Hidden, but it keeps its layout space.
                        mPreviewBackground.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                default: {
                    super.onAnimationStart(animation);
                }
            }
        }
    }

    /**
     * One Runnable class serves several posted tasks; mode decides how target and extra are cast and
     * used.
     */
    static final class RunnableDispatcher implements Runnable {
        public final int mode;
        final Object target;
        final Object extra;

        public RunnableDispatcher(final int mode, final Object target, final Object extra) {
            this.mode = mode;
            this.target = target;
            this.extra = extra;
        }

        @Override
        public final void run() {
            switch (mode) {
                // Mode 0 runs the extra Runnable first, then turns on free scroll for the target
                // PagedView.
                case 0: {
                    ((Runnable) extra).run();
                    ((PagedView) target).enableFreeScroll();
                    break;
                }
                case 2: {
                    ((ViewGroup) extra).removeView((View) target);
                    break;
                }
                case 1: {
                    ((ValueAnimator) extra).removeUpdateListener((FirstFrameAnimatorHelper) target);
                    break;
                }
                default: {
                    // Only notify if the callbacks this task was created with are still the current ones
                    LauncherModel.Callbacks callbacks = LauncherModel.getCallbacksRef(((LauncherModel.PackageUpdatedTask) target).model).get();
                    LauncherModel.Callbacks oriCallbacks = (LauncherModel.Callbacks) extra;
                    // Nothing is notified when the callbacks are null or no longer the ones the task
                    // started with.
                    if (oriCallbacks == callbacks && callbacks != null) {
                        ((Launcher) oriCallbacks).notifyWidgetProvidersChanged();
                    }
                }
            }
        }

        /**
         * Builds a mode 2 task that removes view from group when it runs.
         */
        public RunnableDispatcher(ViewGroup group, View view) {
            // Sets the fields the way the mode 2 branch of run reads them: the group as extra and
            // the view as target.
            mode = 2;
            extra = group;
            target = view;
        }
    }

    /**
     * A page of a PagedView; disableVisible marks a page that the user hid in edit mode.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public boolean disableVisible;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
