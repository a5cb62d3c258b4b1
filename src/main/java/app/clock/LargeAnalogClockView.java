/*
 * Clicks are handled by an ActionClickListener built on this view. clickIntent asks for the alarm
 * list, with FLAG_ACTIVITY_NEW_TASK so it can be started from a context that is not an activity.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import com.model.s.widget.clock.ClockView;

/**
 * A large analog clock whose tap opens the clock app.
 */
public class LargeAnalogClockView extends ClockView {

    public Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public LargeAnalogClockView(Context context, int layoutId) {
        super(context, layoutId);
        setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 17));
    }
}
