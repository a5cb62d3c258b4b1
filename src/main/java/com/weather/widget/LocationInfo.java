package com.weather.widget;

/** A place that the weather is asked for: its name as shown and its code at the weather service. */
public class LocationInfo {
    public String cityName;
    public String cityCode;

    public LocationInfo(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }
}
