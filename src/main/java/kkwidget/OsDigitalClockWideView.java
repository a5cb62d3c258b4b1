package kkwidget;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 4x2 digital clock widget (id 8019): the time over the date.
 */
public class OsDigitalClockWideView extends clock.DigitalClockHolder {

    public OsDigitalClockWideView(Context context) {
        super(context, R.layout.custom_text_clock_layout);
    }
}
