/*
 * A clock holder that installs a ClickRouter on itself; handleClick opens the system alarms screen
 * from the clock's context.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import clockwidget.DigitalClockHolder;

/**
 * The weather module's digital clock; a tap opens the clock app.
 */
public class LiuDigtalClock extends DigitalClockHolder {

    public LiuDigtalClock(Context context, int layoutId) {
        super(context, layoutId);
        setOnClickListener(new com.model.s.launcher.hide.ClickRouter(this, 1));
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        try {
            // NEW_TASK is needed because the view's context need not be an activity. If no app
            // handles the action, the exception is swallowed and the tap does nothing.
            clock.getContext().startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }
}
