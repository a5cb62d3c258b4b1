/*
 * Robolectric tests of WidgetWeatherActivity against the local TestServer. open() builds the
 * activity through resume and drains the main looper. Each test then polls with
 * WeatherWidgetTest.await until the hourly list holds six items. One test presets a saved city and
 * checks the preview, the hour colour, a tap and the refresh spinner; the other starts with no
 * city and picks one from the dialog, which must then be saved.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.HourForecastHolder;

import com.lib.request.TestServer;
import com.model.s10.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weatherdialog.CityOptionDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static WidgetWeatherActivity open() {
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        // Idling runs whatever the lifecycle calls posted, so the first views are set before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static int hours(WidgetWeatherActivity screen) {
        // Counts adapter items rather than laid-out rows, so the count does not depend on a layout
        // pass.
        return ((RecyclerView) screen.findViewById(R.id.weather_hour_list)).getAdapter().getItemCount();
    }

    private static String city(WidgetWeatherActivity screen) {
        return ((TextView) screen.widgetPreview.findViewById(R.id.weather_city)).getText().toString();
    }

    @Test
    public void showsTheSavedCitysWeatherAndHoursAndRefreshes() throws Exception {
        // commit() writes at once, so the city is stored before open() builds the screen.
        context.getSharedPreferences("widget_weather_preference", 0).edit()
                .putString(WidgetWeatherActivity.KEY_CITY_NAME, "Cairo").putString(WidgetWeatherActivity.KEY_CITY_CODE, "cairo").commit();
        WidgetWeatherActivity screen = open();
        WeatherWidgetTest.await(() -> hours(screen) == 6);
        assertEquals("Cairo", city(screen));
        RecyclerView list = screen.findViewById(R.id.weather_hour_list);
        // light hour text on the screen's dark ground
        HourForecastHolder row = (HourForecastHolder) list.getAdapter().createViewHolder(list, 0);
        assertEquals(0xFFFFFFFF, row.forecastTime.getCurrentTextColor());
        assertEquals("H:31° L:18°", ((TextView) screen.widgetPreview.findViewById(R.id.weather_range)).getText().toString());
        assertNull(screen.refreshView.getAnimation());
        Object asked = screen.widgetPreview.weatherTask;
        screen.widgetPreview.performClick();
        // A tap on the preview must replace its weatherTask with a new object.
        assertNotSame(asked, screen.widgetPreview.weatherTask);

        screen.refreshButton.performClick();
        assertNotNull(screen.refreshView.getAnimation());
        WeatherWidgetTest.await(() -> !screen.manualRefresh);
        // The spinner animation must run from the refresh click until manualRefresh clears.
        assertNull(screen.refreshView.getAnimation());
    }

    @Test
    public void withoutACityTheCityDialogPicksOne() throws Exception {
        WidgetWeatherActivity screen = open();
        CityOptionDialog dialog = (CityOptionDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Position and id 3 pick the fourth city, which the test expects to be Oslo with code
        // oslo.
        list.performItemClick(list, 3, 3);
        assertFalse(dialog.isShowing());
        WeatherWidgetTest.await(() -> hours(screen) == 6 && city(screen).equals("Oslo"));
        assertEquals("oslo", context.getSharedPreferences("widget_weather_preference", 0).getString(WidgetWeatherActivity.KEY_CITY_CODE, null));
    }
}
