package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Reports app events to the analytics service, and small helpers of the theme store's screens.
 */
public final class AnalyticsTracker {

    /** The theme store's folder of downloaded themes. */
    public static String themePlayDir;
    public static int screenWidth;
    public static float density;

    public static void track(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** Keeps the screen's width and density for the store's layouts. */
    public static void prepare(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    public static Toast makeText(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isNullOrEmpty(items);
    }

    /** On Android 7.x a toast whose window is gone throws BadTokenException; this one drops it. */
    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        // the toast's window is gone
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            // another Toast implementation: shown as it is
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** A preview file that cannot be shown is removed, so that the preview is fetched again. */
    public static void handleMissingPreview(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static Bitmap decodeFileBitmap(int width, int height, String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeResourceBitmap(Resources resources, int id, int width, int height) {
        return id == 0 ? null : BitmapFactory.decodeResource(resources, id);
    }
}
