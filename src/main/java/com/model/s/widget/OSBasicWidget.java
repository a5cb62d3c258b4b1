package com.model.s.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.launcher.Launcher;
import com.model.launcher.LauncherKKWidgetHostView;

/**
 * The base of the OS-style widgets: a content container that the subclass fills in init(), over
 * the widget's title.
 */
public abstract class OSBasicWidget extends LauncherKKWidgetHostView {

    public final Launcher mLauncher;
    public final WidgetContainer mWidgetContainer;
    public final TextView mWidgetTitleView;

    public OSBasicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
        mWidgetContainer = new WidgetContainer(context);
        addView(mWidgetContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWidgetTitleView = new TextView(context);
        addView(mWidgetTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        init();
    }

    public void init() {
        mWidgetTitleView.setText(getTitle());
    }

    public abstract String getTitle();

    /** Reloads what the widget shows. */
    public abstract void updateData();

    /** Holds the widget's content at a fixed size in pixels, or as laid out where a size is -1. */
    public static class WidgetContainer extends FrameLayout {

        public int fixedWidth = -1;
        public int fixedHeight = -1;

        public WidgetContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(fixedWidth < 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY),
                    fixedHeight < 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
        }
    }
}
