package com.model.s.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.model.launcher.LauncherKKWidgetHostView;

/** The free-style widget on the home screen, holding its content view. */
public class FreeStyleWrapView extends LauncherKKWidgetHostView {
    private View contentView;

    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
