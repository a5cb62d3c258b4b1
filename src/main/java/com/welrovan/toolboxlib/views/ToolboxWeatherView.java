/*
 * A text view built from layout attributes; every tap on it goes to a ClickDispatcher made with
 * this view and code 2.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import theme.store.tab.ClickDispatcher;

/** The toolbox's weather entry. */
public class ToolboxWeatherView extends TextView {

    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 2));
    }
}
