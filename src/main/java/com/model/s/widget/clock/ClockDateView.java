package com.model.s.widget.clock;

import android.content.Context;
import android.util.AttributeSet;

import com.model.s10.launcher.R;
import com.weather.widget.LiuDigtalClock;

/**
 * The clock and date widget (id 8031): the time over the date.
 */
public class ClockDateView extends LiuDigtalClock {

    public ClockDateView(Context context, AttributeSet attrs) {
        super(context, R.layout.custom_text_clock_layout);
    }
}
