package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import app.widget.RefreshOwner;

/**
 * The weather screen, where the user picks the location; the widgets open it and tell it which
 * widget asked. Only what the widgets call is here so far.
 */
public class WidgetWeatherActivity extends Activity {
    public static final String KEY_CITY_NAME = "location_city_name";
    public static final String KEY_CITY_CODE = "location_city_code";

    public static WeakReference<RefreshOwner> clickedWidget;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setClickedWidget(RefreshOwner widget) {
        clickedWidget = new WeakReference<>(widget);
    }

    /** The saved location, or def when none is saved. */
    public static LocationInfo loadLocation(SharedPreferences prefs, LocationInfo def) {
        String code = prefs.getString(KEY_CITY_CODE, null);
        return code == null ? def : new LocationInfo(prefs.getString(KEY_CITY_NAME, code), code);
    }
}
