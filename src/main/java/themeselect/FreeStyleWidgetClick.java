package themeselect;

import android.content.Context;
import android.content.Intent;

import com.liblauncher.freestyle.FreeStyleSettingActivity;

/**
 * The taps on a free-style widget: in mode 1 a cell starts its app; otherwise, or on a cell with
 * no app, the widget's settings open.
 */
public final class FreeStyleWidgetClick {
    public final Context context;
    public final int widgetId;
    public final int mode;
    public int clickedId;

    public FreeStyleWidgetClick(Context context, int widgetId, int mode) {
        this.context = context;
        this.widgetId = widgetId;
        this.mode = mode;
    }

    public void openSettings() {
        context.startActivity(new Intent(context, FreeStyleSettingActivity.class)
                .putExtra("appWidgetId", widgetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
