package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of a toolbox row that holds the row's own view in place of its icon. */
public class ToolboxWrapView extends FrameLayout {

    public ToolboxWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
