package com.model.s.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s.launcher.CheckLongPressHelper;

/** The free-style widget on the home screen, holding its content view. */
public class FreeStyleWrapView extends LauncherKKWidgetHostView {
    private View contentView;
    private final CheckLongPressHelper longPressHelper = new CheckLongPressHelper(this);

    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The cells take the touches, so the long press that moves the widget is watched here. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (CheckLongPressHelper.hasPerformedLongPress(longPressHelper)) {
            longPressHelper.cancelLongPress();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressHelper.postCheckForLongPress();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            longPressHelper.cancelLongPress();
        }
        return false;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
