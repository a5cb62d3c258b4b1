package com.weather.widget;

import android.text.TextUtils;

import guide.GuideCallback;

/** Asks the weather service for the weather screen's city and hands the answer to its handler. */
public class WeatherTask implements Runnable {
    public final WidgetWeatherActivity activity;

    public WeatherTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }

    /** com.facebook.ads.e case 3, which joins with the cycle. */
    @Override
    public void run() {
        try {
            WeatherData data = GuideCallback.parseWeather(WidgetWeatherActivity.requestWeather(activity.locationKey));
            if (data != null && !TextUtils.isEmpty(activity.locationInfo.cityName)) {
                data.cityName = activity.locationInfo.cityName;
                data.cityCode = activity.locationInfo.cityCode;
            }
            activity.handler.obtainMessage(105, data).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
