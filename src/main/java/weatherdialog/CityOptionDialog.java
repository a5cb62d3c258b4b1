/*
 * Shows the city names from a string array in a plain list. Tapping one stores its name and the
 * code at the same position in the weather preferences, then hands the tapped view to a
 * MultiScreenClickListener built with this dialog.
 */
package weatherdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.clicks.MultiScreenClickListener;
import com.model.s10.launcher.R;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;

/** The weather screen's city list: a tap saves the city for the screen and the widgets. */
public class CityOptionDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final WidgetWeatherActivity activity;

    public CityOptionDialog(WidgetWeatherActivity activity) {
        super(activity);
        this.activity = activity;
        setTitle(R.string.weather_change_city);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.weather_city_names)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    /**
     * A static accessor that gives other classes the activity this dialog was created for.
     */
    public static WidgetWeatherActivity getHostActivity(CityOptionDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code is read from weather_city_codes at the tapped position, so that array must keep
        // the same length and order as the names; apply updates the in-memory values at once and
        // writes them to disk later.
        activity.getSharedPreferences(WeatherRequestTask.PREFS, Context.MODE_PRIVATE).edit()
                .putString(WidgetWeatherActivity.KEY_CITY_NAME, (String) parent.getItemAtPosition(position))
                .putString(WidgetWeatherActivity.KEY_CITY_CODE, activity.getResources().getStringArray(R.array.weather_city_codes)[position])
                .apply();
        new MultiScreenClickListener(this, 7).onClick(view);
    }
}
