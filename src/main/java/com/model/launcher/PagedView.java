package com.model.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages side by side, one screen wide each, that the user swipes between; a swipe snaps to the
 * nearest page unless free scroll is on.
 */
public class PagedView extends ViewGroup {

    public int mCurrentPage;
    public PageIndicator mPageIndicator;
    boolean mFreeScroll;

    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mScrolling;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mScrollAnimator;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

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
        snapToPage(mCurrentPage);
    }

    /** Scrolls to the page with an animation; the indicator follows when it ends. */
    public void snapToPage(int page) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        int oldPage = mCurrentPage;
        mCurrentPage = page;
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollX(), page * getWidth());
        mScrollAnimator.setDuration(250);
        mScrollAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        mScrollAnimator.addListener(new PagedView$3(this, 0));
        mScrollAnimator.start();
        if (mPageIndicator != null) {
            mPageIndicator.setActiveMarker(page, oldPage);
        }
    }

    public void moveToScreen(int page) {
        snapToPage(page);
    }

    public static void handleAnimationEnd(PagedView pagedView) {
        pagedView.mScrollAnimator = null;
        pagedView.onPageEndMoving();
    }

    protected void onPageEndMoving() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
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
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScrollAnimator == null) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    protected PagedView$LayoutParams generateDefaultLayoutParams() {
        return new PagedView$LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof PagedView$LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mScrolling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mScrolling = true;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScrolling = false;
                if (!mFreeScroll && getWidth() > 0) {
                    int page = Math.round((float) getScrollX() / getWidth());
                    if (Math.abs(velocity) > 500 && page == mCurrentPage) {
                        page += velocity < 0 ? 1 : -1;
                    }
                    snapToPage(page);
                }
                return true;
            default:
                return true;
        }
    }
}
