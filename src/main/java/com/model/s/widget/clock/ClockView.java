/*
 * Inflates the clock layout into itself, finds the three hands and gives the superclass its update
 * task, handler and ticker. On each attach it tints the face with the colour at the stored theme
 * key's position.
 */
package com.model.s.widget.clock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.model.s.widget.DeferredTask;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.Arrays;

import app.ui.UiTask;
import ticker.TickingClockView;

/**
 * The analog clock widget (id 8090): hour, minute and second hands over a face in the colour of
 * the clock theme picked in ClockSettingActivity.
 */
public class ClockView extends TickingClockView {

    /** Moves the hands once a minute, without the second hand. */
    public static boolean simpleMode;
    public final View hourHand;
    public final View minuteHand;
    public final View secondHand;
    public final Runnable tickRunnable;
    public final Handler tickHandler;

    public ClockView(Context context, AttributeSet attrs) {
        this(context, R.layout.lib_clock_widget_layout);
    }

    protected ClockView(Context context, int layoutId) {
        super(context, null);
        LayoutInflater.from(context).inflate(layoutId, this);
        hourHand = findViewById(R.id.hour_hand);
        minuteHand = findViewById(R.id.minute_hand);
        secondHand = findViewById(R.id.second_hand);
        // updateTask, workHandler and ticker are fields of TickingClockView, and the same task is
        // also kept in tickRunnable.
        tickRunnable = updateTask = new UiTask(this, 21);
        tickHandler = workHandler;
        ticker = new DeferredTask(this, 17);
    }

    @Override
    protected void onAttachedToWindow() {
        Resources res = getResources();
        int theme = Arrays.asList(res.getStringArray(R.array.clock_theme_keys)).indexOf(SettingData.getWidgetClockThemeKey(getContext()));
        // mutate() gives this view its own drawable state, so the tint leaves other drawables from
        // the same resource unchanged. An unknown key (index -1) falls back to the first colour,
        // and the colour array needs an entry for each key.
        findViewById(R.id.clock_face).getBackground().mutate().setTint(res.getIntArray(R.array.clock_theme_colors)[Math.max(theme, 0)]);
        super.onAttachedToWindow();
    }
}
