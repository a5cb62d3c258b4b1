package com.weather.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.lib.request.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.widget.WeatherContentView;
import guide.GuideCallback;

/** Fetches the weather from the URL it is executed with and shows it on the widget in viewRef. */
public class WeatherRequestTask extends AsyncTask<String, Void, WeatherData> {
    public static final String PREFS = "widget_weather_preference";
    public static final String KEY_WEATHER = "weather_json";

    public WeakReference<WeatherContentView> viewRef;
    public int requestCode;

    @Override
    protected WeatherData doInBackground(String... urls) {
        WeatherContentView view = viewRef.get();
        return view == null ? null : fetch(view.getContext(), urls[0]);
    }

    @Override
    protected void onPostExecute(WeatherData data) {
        WeatherContentView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.refreshAnimator != null) {
            view.refreshAnimator.end();
        }
        if (data != null) {
            view.refresh(data, view.location);
        }
    }

    /** The weather at url, kept as the widgets' last answer; null when it cannot be had. */
    public static WeatherData fetch(Context context, String url) {
        try {
            String json = Request.getText(url);
            WeatherData data = GuideCallback.parseWeather(json);
            if (data != null) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_WEATHER, json).apply();
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
