/*
 * Binds hourly forecast items to rows inflated from recycler_hour_forecast. Each holder is handed
 * this adapter so that it can read lightText when it is created. Callers set items and
 * convertTemps through the public fields.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

public final class HourForecastAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Until assigned this is null, and getItemCount then reports 0.
     */
    public ArrayList items;
    public boolean lightText;
    /**
     * When true, both temperatures pass through WidgetWeatherActivity.convertTemperature before
     * the degree sign is appended.
     */
    public boolean convertTemps;

    public HourForecastAdapter(Context context, boolean showLightText) {
        this.inflater = LayoutInflater.from(context);
        this.lightText = showLightText;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        HourForecastHolder holder = (HourForecastHolder) viewHolder;
        HourForecastItem item = (HourForecastItem) this.items.get(i);

        String str = item.maxTemperature;
        String str2 = item.minTemperature;
        if (this.convertTemps) {
            str = WidgetWeatherActivity.convertTemperature(str);
            str2 = WidgetWeatherActivity.convertTemperature(item.minTemperature);
        }
        holder.temperatureMax.setText(str + "°");
        holder.temperatureMin.setText(str2 + "°");
        holder.forecastTime.setText(item.time);

        int[] availableConditions = WeatherData.getConditionIcons();
        int conditionIndex = item.condition;
        // An out-of-range condition sets no icon, so a recycled row keeps the icon from its
        // previous item.
        if (conditionIndex >= 0 && conditionIndex < availableConditions.length) {
            int conditionResource = availableConditions[conditionIndex];
            holder.forecastIcon.setImageResource(conditionResource);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HourForecastHolder(this, this.inflater.inflate(R.layout.recycler_hour_forecast, viewGroup, false));
    }
}
