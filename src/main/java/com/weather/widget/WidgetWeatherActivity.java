package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.widget.DeferredTask;
import com.lib.request.Request;
import com.model.s10.launcher.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.clicks.ActionClickListener;
import app.clicks.MultiScreenClickListener;
import app.task.TaskRunnable;
import app.widget.HourForecastAdapter;
import app.widget.WeatherContentView;
import executor.BackgroundExecutor;
import guide.GuideCallback;
import weatherdialog.CityOptionDialog;

/**
 * The weather screen: the saved city's weather, as a preview of the weather widget, and its hour
 * forecast from the weather service; the city dialog changes the city. The widgets open it and
 * tell it which widget asked.
 */
public class WidgetWeatherActivity extends Activity implements Handler.Callback {
    public static final String KEY_CITY_NAME = "location_city_name";
    public static final String KEY_CITY_CODE = "location_city_code";

    public static WeakReference<View> clickedWidget;

    /** The saved city, null until one is picked. */
    public LocationInfo location;
    /** The city of the last request, and its code at the weather service. */
    public LocationInfo locationInfo;
    public String locationKey;
    /** 1 for a refresh that the user asked for. */
    public int refreshType;
    public boolean manualRefresh;
    /** Takes the answer of a request, message 105 with the WeatherData or null. */
    public Handler handler;
    public WeatherContentView widgetPreview;
    public View refreshButton;
    public View refreshView;
    public Animation refreshAnimation;
    private HourForecastAdapter hourAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setClickedWidget(View widget) {
        clickedWidget = new WeakReference<>(widget);
    }

    /** The saved location, or def when none is saved. */
    public static LocationInfo loadLocation(SharedPreferences prefs, LocationInfo def) {
        String code = prefs.getString(KEY_CITY_CODE, null);
        return code == null ? def : new LocationInfo(prefs.getString(KEY_CITY_NAME, code), code);
    }

    /** The weather service's answer for the city code. */
    public static String requestWeather(String locationKey) throws IOException {
        return Request.getText(GuideCallback.buildRequest(new LocationInfo(null, locationKey)));
    }

    /** From degrees Celsius to Fahrenheit. */
    public static String convertTemperature(String celsius) {
        return String.valueOf(Math.round(Float.parseFloat(celsius) * 9 / 5 + 32));
    }

    /** The city was changed: shows its weather here and on the widget that opened the screen. */
    public static void updateWeather(WidgetWeatherActivity activity) {
        activity.location = loadLocation(activity.getSharedPreferences(WeatherRequestTask.PREFS, Context.MODE_PRIVATE), null);
        activity.requestWeather(activity.location, activity);
        View widget = clickedWidget == null ? null : clickedWidget.get();
        if (widget instanceof WeatherContentView) {
            ((WeatherContentView) widget).refresh();
        }
    }

    public static void dismissDialog(CityOptionDialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        widgetPreview = new WeatherContentView(this, R.layout.weather_square);
        widgetPreview.setOnClickListener(new ActionClickListener(this, 2));
        ((ViewGroup) findViewById(R.id.weather_preview)).addView(widgetPreview);
        hourAdapter = new HourForecastAdapter(this, true);
        RecyclerView hours = findViewById(R.id.weather_hour_list);
        hours.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hours.setAdapter(hourAdapter);
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(600);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshButton = refreshView = findViewById(R.id.weather_screen_refresh);
        refreshButton.setOnClickListener(new MultiScreenClickListener(this, 6));
        findViewById(R.id.weather_city_button).setOnClickListener(v -> requestLocation());
        location = loadLocation(getSharedPreferences(WeatherRequestTask.PREFS, Context.MODE_PRIVATE), null);
        refreshButton.post(new TaskRunnable(this, 7));
    }

    /** Asks the weather service for the city's weather in the background; the answer goes to callback. */
    public void requestWeather(LocationInfo info, Handler.Callback callback) {
        locationInfo = info;
        locationKey = info.cityCode;
        handler = new Handler(Looper.getMainLooper(), callback);
        BackgroundExecutor.execute(new DeferredTask(new WeatherTask(this), 3));
    }

    /** There is no location service here: the user picks the city. */
    public void requestLocation() {
        new CityOptionDialog(this).show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 105) {
            return false;
        }
        refreshView.clearAnimation();
        WeatherData data = (WeatherData) msg.obj;
        if (data != null) {
            widgetPreview.refresh(data, locationInfo);
            hourAdapter.items = data.hours;
            hourAdapter.notifyDataSetChanged();
        } else if (manualRefresh) {
            Toast.makeText(this, R.string.weather_failed, Toast.LENGTH_SHORT).show();
        }
        manualRefresh = false;
        return true;
    }
}
