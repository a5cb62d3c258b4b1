package kkwidget;

import android.content.Context;
import android.widget.LinearLayout;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s.switchwidget.util.DraggableGridView;
import com.model.s.switchwidget.util.RingtoneSeekBar;

import app.toggle.ToggleStateView;

/** The 2x2 switch widget (8100): four quick switches and the ringer volume. */
public class OsSwitchView extends LauncherKKWidgetHostView {
    public OsSwitchView(Context context) {
        super(context, null);
        setBackgroundColor(0x66000000);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(new DraggableGridView(context, ToggleStateView.WIFI, ToggleStateView.BLUETOOTH));
        column.addView(new DraggableGridView(context, ToggleStateView.SOUND, ToggleStateView.ROTATION));
        column.addView(new RingtoneSeekBar(context));
        addView(column);
    }
}
