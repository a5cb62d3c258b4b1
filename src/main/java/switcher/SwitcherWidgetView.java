/*
 * A widget host view on a translucent black background (alpha 0x66) that holds one
 * DraggableGridView of the WIFI, BLUETOOTH, SOUND, VIBRATE and ROTATION toggles, in that order;
 * widgetId keeps the id it was built with.
 */
package switcher;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s.switchwidget.util.DraggableGridView;

import app.toggle.ToggleStateView;

/** The switcher widget (8089): a row of quick switches. */
public class SwitcherWidgetView extends LauncherKKWidgetHostView {
    public final int widgetId;

    public SwitcherWidgetView(Context context, int widgetId) {
        super(context, null);
        this.widgetId = widgetId;
        setBackgroundColor(0x66000000);
        addView(new DraggableGridView(context, ToggleStateView.WIFI, ToggleStateView.BLUETOOTH, ToggleStateView.SOUND,
                ToggleStateView.VIBRATE, ToggleStateView.ROTATION));
    }
}
