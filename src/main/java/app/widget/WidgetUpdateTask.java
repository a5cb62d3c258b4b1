/*
 * Runs one pass of the periodic job: the background step loads the saved location and fetches its
 * weather, and the main-thread step posts the result to each attached weather view, then ends the
 * job.
 */
package app.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.weather.widget.LocationInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

import guide.GuideCallback;
import widget.TaskRunnable;

/** One run of the scheduled update: fetches the weather, then refreshes the widgets on screen. */
public class WidgetUpdateTask extends AsyncTask<Void, Void, WeatherData> {
    private final WidgetUpdater updater;
    private LocationInfo location;

    public WidgetUpdateTask(WidgetUpdater updater) {
        this.updater = updater;
    }

    @Override
    protected WeatherData doInBackground(Void... voids) {
        // Kept in a field so onPostExecute can pass the same location along with the data.
        location = WidgetWeatherActivity.loadLocation(updater.getSharedPreferences(WeatherRequestTask.PREFS, Context.MODE_PRIVATE), null);
        return location == null ? null : WeatherRequestTask.fetch(updater, GuideCallback.buildRequest(location));
    }

    @Override
    protected void onPostExecute(WeatherData data) {
        if (data != null) {
            // A copy is iterated because the weak set can change meanwhile.
            for (WeatherContentView view : new ArrayList<>(WeatherContentView.attached)) {
                view.post(new TaskRunnable(view, data, 1, location));
            }
        }
        // Reached with or without data, so each run ends the job; false asks for no reschedule.
        updater.jobFinished(updater.params, false);
    }
}
