package com.weather.widget.galaxystylewidget;

import android.content.Context;

import com.model.s10.launcher.R;

import app.widget.WeatherContentView;

/** The galaxy-style weather line: icon, temperature, place, range and a refresh button. */
public class GalaxyWeatherWidget extends WeatherContentView {
    public GalaxyWeatherWidget(Context context) {
        super(context, R.layout.weather_galaxy);
        setOnClickListener(new app.clicks2.ClickHandler(this, 9));
    }
}
