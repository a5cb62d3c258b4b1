package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.model.s10.launcher.R;

import app.clicks2.ClickHandler;

/** The frame of an ad or promo card; its close button hides it. */
public class NativeRootView extends FrameLayout {

    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.native_close).setOnClickListener(new ClickHandler(this, 8));
    }
}
