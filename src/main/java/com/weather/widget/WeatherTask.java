package com.weather.widget;

/** The weather screen whose city DeferredTask case 3 asks the weather service for. */
public class WeatherTask {
    public final WidgetWeatherActivity activity;

    public WeatherTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
