package kkwidget;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The digital clock widget (ids 8093 and 8101): the time over the date.
 */
public class DigitalClockView extends clock.DigitalClockHolder {

    public DigitalClockView(Context context) {
        super(context, R.layout.custom_text_clock_layout);
    }
}
