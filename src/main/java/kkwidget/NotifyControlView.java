/*
 * Builds a fixed widget: one draggable grid of the sound, vibrate and do-not-disturb toggles on a
 * translucent black background.
 */
package kkwidget;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s.switchwidget.util.DraggableGridView;

import app.toggle.ToggleStateView;

/** The notification-control widget (8104): how notifications sound, vibrate or keep quiet. */
public class NotifyControlView extends LauncherKKWidgetHostView {
    public NotifyControlView(Context context) {
        super(context, null);
        // Black at alpha 0x66, about 40% opacity.
        setBackgroundColor(0x66000000);
        addView(new DraggableGridView(context, ToggleStateView.SOUND, ToggleStateView.VIBRATE, ToggleStateView.DO_NOT_DISTURB));
    }
}
