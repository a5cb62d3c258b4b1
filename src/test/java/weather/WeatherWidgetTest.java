/*
 * Robolectric tests of the launcher's weather widget views. Each view is set as the content of a
 * bare Activity and fed by the local TestServer from the location saved in
 * widget_weather_preference. await polls until a view shows the reply, and it is public because
 * WeatherScreenTest uses it too. The tests cover refresh rereading the saved location, a tap
 * starting WidgetWeatherActivity with the tapped content in its static clickedWidget, a long press
 * reaching the widget, the hourly JobScheduler job run by WidgetUpdater, and a blurred wallpaper
 * background.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.request.TestServer;
import com.model.s.widget.SamsungWeatherClockView;
import com.model.s10.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.function.BooleanSupplier;

import app.widget.WidgetUpdater;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Hosts each widget so it is attached to a window; show() swaps the widget in as its
        // content.
        activity = Robolectric.setupActivity(Activity.class);
    }

    private void saveLocation(String name, String code) {
        context.getSharedPreferences("widget_weather_preference", 0).edit()
                .putString(WidgetWeatherActivity.KEY_CITY_NAME, name).putString(WidgetWeatherActivity.KEY_CITY_CODE, code).commit();
    }

    private <T extends View> T show(T widget) {
        activity.setContentView(widget);
        return widget;
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks first, then runs up to 200 rounds of a 25 ms sleep and a main-looper idle, about
        // five seconds in all; on timeout it returns quietly and the next assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void assertOpensTheWeatherScreen(View tapped, View content) {
        tapped.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // assertSame requires the held view to be the exact object passed as content, not just an
        // equal one.
        assertSame(content, WidgetWeatherActivity.clickedWidget.get());
    }

    @Test
    public void showsTheSavedPlacesWeatherAndHoursRefreshesOnTheButtonAndATapOpensTheWeatherScreen() throws Exception {
        saveLocation("Cairo", "cairo");
        View widget = show(new WeatherLargeView(context));
        ViewGroup hours = widget.findViewById(R.id.weather_hours);
        await(() -> hours.getChildCount() > 0);
        assertEquals("Cairo", text(widget, R.id.weather_city));
        assertEquals("Sunny", text(widget, R.id.weather_condition));
        assertEquals("H:31° L:18°", text(widget, R.id.weather_range));
        // The first hour row is the hour after now in Cairo: at 23:40 Cairo time, (23 + 1) % 24 =
        // 0, shown as 00:00.
        int next = (ZonedDateTime.now(ZoneId.of("Africa/Cairo")).getHour() + 1) % 24;
        assertEquals(6, hours.getChildCount());
        assertEquals(String.format("%02d:00", next), text(hours.getChildAt(0), R.id.forecast_time));

        // Oslo is saved before the click, so seeing the Oslo range shows that refresh rereads the
        // stored location.
        saveLocation("Oslo", "oslo");
        widget.findViewById(R.id.weather_refresh).performClick();
        await(() -> text(widget, R.id.weather_city).equals("Oslo"));
        assertEquals("H:0° L:-6°", text(widget, R.id.weather_range));
        assertOpensTheWeatherScreen(((ViewGroup) widget).getChildAt(0), ((ViewGroup) widget).getChildAt(0));
    }

    @Test
    public void withoutALocationTheRefreshButtonOpensTheLocationPicker() {
        View widget = show(new GalaxyWeatherView(context));
        // With no saved location, the city field asks for one.
        assertEquals(context.getString(R.string.weather_pick_location), text(widget, R.id.weather_city));
        View content = ((ViewGroup) widget).getChildAt(0);
        // Both the refresh button and the content itself start the screen, and both leave the
        // content in clickedWidget.
        assertOpensTheWeatherScreen(content.findViewById(R.id.weather_refresh), content);
        assertOpensTheWeatherScreen(content, content);
    }

    @Test
    public void aLongPressOnTheContentLongClicksTheWidget() {
        View widget = show(new WeatherSquareView(context));
        boolean[] pressed = {false};
        widget.setOnLongClickListener(v -> pressed[0] = true);
        // A down event with no up, then one second of looper time, outlasts the long-press
        // timeout. The listener sits on the widget, so the press on its content must reach it.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pressed[0]);
    }

    @Test
    public void samsungClockRefreshesOnTheButtonAndATapOpensTheWeatherScreen() throws Exception {
        saveLocation("Cairo", "cairo");
        SamsungWeatherClockView clock = show(new SamsungWeatherClockView(context));
        // Waits for the animator too, so the refresh click comes after it exists.
        await(() -> text(clock, R.id.weather_city).equals("Cairo") && clock.animator != null);
        saveLocation("Oslo", "oslo");
        clock.refreshButton.performClick();
        await(() -> text(clock, R.id.weather_city).equals("Oslo"));
        assertOpensTheWeatherScreen(clock, clock);
    }

    @Test
    public void scheduledUpdateRefreshesTheWidgetsOnScreen() throws Exception {
        View widget = show(new WeatherBarView(context));
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Showing a widget must leave job 8094 pending with a period of 60 * 60 * 1000 = 3,600,000
        // ms, one hour.
        await(() -> scheduler.getPendingJob(8094) != null);
        assertEquals(60 * 60 * 1000L, scheduler.getPendingJob(8094).getIntervalMillis());
        saveLocation("London", "london");
        WidgetUpdater updater = Robolectric.buildService(WidgetUpdater.class).create().get();
        // The job is started by hand with null parameters. The shadow records when jobFinished is
        // called, and by then the widget on screen must show London.
        updater.onStartJob(null);
        await(() -> shadowOf(updater).getIsJobFinished());
        assertEquals("London", text(widget, R.id.weather_city));
        assertOpensTheWeatherScreen(((ViewGroup) widget).getChildAt(0), ((ViewGroup) widget).getChildAt(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iosSquareShowsTheWallpaperBlurred() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(context).setBitmap(wallpaper);
        View widget = show(new IosWeatherSquareView(context));
        await(() -> widget.getBackground() != null);
        Bitmap blurred = ((BitmapDrawable) widget.getBackground()).getBitmap();
        // A 320 by 160 solid red wallpaper must come back 20 pixels wide, and blurring a single
        // colour leaves pixel (10, 5) red.
        assertEquals(20, blurred.getWidth());
        assertEquals(Color.RED, blurred.getPixel(10, 5));
    }
}
