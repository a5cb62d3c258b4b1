/*
 * Shows the saved location's weather in whichever views its layout has, and keeps it current. On
 * attach it shows cached weather when the city matches, starts a request, and schedules the
 * periodic job that updates the views in attached. The refresh button starts another request and
 * spins while it runs. Long presses are timed here and handed to a checker on the parent.
 */
package app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.s10.launcher.R;
import com.weather.widget.LongPressChecker;
import com.weather.widget.LocationInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.ui.UiTask;
import guide.GuideCallback;

/**
 * A weather widget's content: shows the weather of the saved location from the weather service,
 * in the views of its layout that it finds. A tap opens the weather screen.
 */
public class WeatherContentView extends FrameLayout implements View.OnClickListener {
    /** The weather widgets on screen, which the scheduled update refreshes. */
    public static final Set<WeatherContentView> attached = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The context given to the constructor, kept so that contextOf and the weather-screen launch
     * in onClick use it.
     */
    public final Context hostContext;
    public LocationInfo location;
    /**
     * The request in flight, if any. It holds only a weak reference back to this view, so a
     * pending request does not keep the view alive.
     */
    public WeatherRequestTask weatherTask;
    public final View refreshButton;
    /**
     * Spins the refresh button while a request runs; refresh ends it when it replaces a request.
     */
    public ObjectAnimator refreshAnimator;
    private UiTask longPress;
    /**
     * city is used without a null check, so the layout must have weather_city; the other views may
     * be absent and are skipped.
     */
    private final TextView city, temperature, condition, range;
    private final ImageView icon;
    private final ViewGroup hours;

    public WeatherContentView(Context context, int layout) {
        super(context);
        hostContext = context;
        inflate(context, layout, this);
        city = findViewById(R.id.weather_city);
        temperature = findViewById(R.id.weather_temperature);
        condition = findViewById(R.id.weather_condition);
        range = findViewById(R.id.weather_range);
        icon = findViewById(R.id.weather_icon);
        hours = findViewById(R.id.weather_hours);
        refreshButton = findViewById(R.id.weather_refresh);
        // Taps on the content go to this listener; the refresh button gets its own listener, this
        // view's onClick.
        setOnClickListener(new app.clicks.ActionClickListener(this, 9));
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }
    }

    public static Context contextOf(WeatherContentView owner) {
        return owner.hostContext;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(WeatherRequestTask.PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached.add(this);
        WeatherData cached = GuideCallback.parseWeather(prefs().getString(WeatherRequestTask.KEY_WEATHER, null));
        // refresh runs first so that location is the saved one when the cached weather's city code
        // is compared with it; on a mismatch the cached data is skipped.
        refresh();
        if (cached != null && location != null && cached.cityCode.equals(location.cityCode)) {
            refresh(cached, location);
        }
        WidgetUpdater.schedule(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        attached.remove(this);
        if (weatherTask != null) {
            weatherTask.cancel(true);
        }
        super.onDetachedFromWindow();
    }

    /** Loads the saved location again and asks the weather service for its weather. */
    public void refresh() {
        location = WidgetWeatherActivity.loadLocation(prefs(), null);
        // With no saved location no request starts, and the city field asks the user to pick one.
        if (location == null) {
            city.setText(R.string.weather_pick_location);
            return;
        }
        if (weatherTask != null) {
            // The old request is cancelled before a new one starts, so two requests for this view
            // never run at once.
            weatherTask.cancel(true);
            // the cancelled task no longer ends its spin
            if (refreshAnimator != null) {
                refreshAnimator.end();
            }
        }
        weatherTask = new WeatherRequestTask();
        weatherTask.viewRef = new WeakReference<>(this);
        weatherTask.requestCode = 102;
        weatherTask.execute(GuideCallback.buildRequest(location));
        if (refreshButton != null) {
            refreshAnimator = ObjectAnimator.ofFloat(refreshButton, View.ROTATION, 0f, 360f);
            refreshAnimator.setDuration(600L).setRepeatCount(ObjectAnimator.INFINITE);
            refreshAnimator.start();
        }
    }

    /** Shows the weather of the location. */
    public void refresh(WeatherData data, LocationInfo location) {
        city.setText(location != null ? location.cityName : data.cityName);
        // The icon array and the condition strings are both indexed by the condition number, so
        // they must list conditions in the same order.
        int[] icons = WeatherData.getConditionIcons();
        String[] conditions = getResources().getStringArray(R.array.weather_conditions);
        set(temperature, data.temperature + "°");
        set(condition, conditions[data.condition]);
        set(range, getResources().getString(R.string.weather_range, data.high, data.low));
        if (icon != null) {
            icon.setImageResource(icons[data.condition]);
        }
        if (hours != null) {
            // Cleared first so that each refresh replaces the hourly rows instead of adding to
            // them.
            hours.removeAllViews();
            for (HourForecastItem item : data.hours) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.weather_hour, hours, false);
                ((TextView) view.findViewById(R.id.forecast_time)).setText(item.time);
                ((ImageView) view.findViewById(R.id.forecast_weather)).setImageResource(icons[item.condition]);
                ((TextView) view.findViewById(R.id.forecast_temperature_max)).setText(item.maxTemperature + "°");
                hours.addView(view);
            }
        }
    }

    private static void set(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** The refresh button asks again, or opens the weather screen to pick a location when none is saved. */
    @Override
    public void onClick(View v) {
        // refresh reloads location first, so the check below sees the saved one. With none, the
        // clicked widget is noted and the weather screen opens.
        refresh();
        if (location == null) {
            WidgetWeatherActivity.setClickedWidget(this);
            WidgetWeatherActivity.launch(hostContext);
        }
    }

    /** The content takes the touches, so a long press is watched here and handed to the widget for moving. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down posts the long-press check after the system's long-press timeout. A move keeps it
        // pending, and any other action, such as up or cancel, removes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPress = new UiTask(new LongPressChecker((View) getParent()), 2);
            postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        } else if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            removeCallbacks(longPress);
        }
        // Never intercepting lets the children keep the touch stream while the long press is
        // timed.
        return false;
    }
}
