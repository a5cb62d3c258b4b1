package guide;

import android.content.Context;
import android.graphics.Bitmap;

import com.lib.request.ServerUrl;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.weather.widget.LocationInfo;
import com.weather.widget.WeatherData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.widget.HourForecastItem;

import com.liveeffectlib.wallpaper.LiveWallpaperServices;

import wallpaper.WallpaperFiles;

/**
 * Hears how a rewarded ad went; its statics are helpers of the widgets: the weather request and
 * its answer, the compose widgets' saved types and a box blur.
 */
public class GuideCallback implements ads.AdRewardListener {

    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdClosed() {
    }

    public void onAdShow() {
    }

    /** Starts loading the store's theme and wallpaper configuration for a store screen. */
    public static void initialize(Context context) {
        ThemeConfigService.initialize(context);
        WpaperConfigService.initialize(context);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The weather service's URL for the location. */
    public static String buildRequest(LocationInfo location) {
        try {
            return ServerUrl.resolve("weather?city=" + URLEncoder.encode(location.cityCode, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The weather service's answer as WeatherData; null when there is none or it cannot be read. */
    public static WeatherData parseWeather(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            WeatherData data = new WeatherData();
            data.cityName = object.getString("city");
            data.cityCode = object.getString("code");
            data.temperature = object.getString("temp");
            data.high = object.getString("high");
            data.low = object.getString("low");
            data.condition = object.getInt("condition");
            JSONArray hours = object.getJSONArray("hours");
            for (int i = 0; i < hours.length(); i++) {
                JSONObject hour = hours.getJSONObject(i);
                HourForecastItem item = new HourForecastItem();
                item.time = hour.getString("time");
                item.condition = hour.getInt("condition");
                item.maxTemperature = hour.getString("max");
                item.minTemperature = hour.getString("min");
                data.hours.add(item);
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The style saved for a compose widget, or null. */
    public static String getWidgetType(Context context, int widgetId) {
        return context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("pref_widget_type" + widgetId, null);
    }

    public static void saveWidgetType(Context context, int widgetId, String type) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().putString("pref_widget_type" + widgetId, type).apply();
    }

    /** Each pixel becomes the mean of the pixels at most radius away on both axes. */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int px = x + dx, py = y + dy;
                        if (px >= 0 && py >= 0 && px < width && py < height) {
                            int c = pixels[py * width + px];
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                }
                blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Whether the live wallpaper of that name is the one the live wallpaper service shows. */
    public static boolean isCurrent(Context context, String name) {
        return WallpaperFiles.isServiceSet(context, LiveWallpaperServices.class) && name.equals(
                context.getSharedPreferences(WallpaperFiles.PREFS, Context.MODE_PRIVATE).getString("current", null));
    }
}
