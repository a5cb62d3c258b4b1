package com.weather.widget;

/** The weather screen whose city com.facebook.ads.e case 3 asks the weather service for. */
public class WeatherTask {
    public final WidgetWeatherActivity activity;

    public WeatherTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
