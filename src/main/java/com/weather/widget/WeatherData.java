package com.weather.widget;

import com.model.s10.launcher.R;

import java.util.ArrayList;

import app.widget.HourForecastItem;

/** The weather of one place as the weather service gave it; temperatures in degrees Celsius. */
public class WeatherData {
    public String cityName;
    public String cityCode;
    public String temperature;
    public String high;
    public String low;
    public int condition;
    public final ArrayList<HourForecastItem> hours = new ArrayList<>();

    /** The icon of each condition: sunny, cloudy, rain, snow. */
    public static int[] getConditionIcons() {
        return new int[]{R.drawable.weather_sunny, R.drawable.weather_cloudy, R.drawable.weather_rain, R.drawable.weather_snow};
    }
}
