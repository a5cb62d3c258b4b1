package com.model.s.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;

import com.model.s10.launcher.R;
import com.weather.widget.LocationInfo;
import com.weather.widget.WeatherData;

import app.widget.WeatherContentView;

/** A clock above the weather of the saved location, which fades in each time it is shown. */
public class SamsungWeatherClockView extends WeatherContentView {
    public Animator clockAnimator;
    public Animator animator;

    public SamsungWeatherClockView(Context context) {
        super(context, R.layout.weather_samsung_clock);
        setOnClickListener(new app.clicks.ActionClickListener(this, 12));
        refreshButton.setOnClickListener(new app.clicks2.ClickHandler(this, 16));
    }

    /** Shown again: refreshes and fades in; hidden: the fade ends. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            post(new app.ui.UiTask(this, 18));
        } else if (animator != null) {
            post(new DeferredTask(this, 13));
        }
    }

    @Override
    public void refresh(WeatherData data, LocationInfo location) {
        super.refresh(data, location);
        animator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).setDuration(300L);
        animator.start();
    }
}
