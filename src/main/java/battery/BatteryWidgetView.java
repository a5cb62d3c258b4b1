/*
 * Builds a centred column of level text, level bar and status text in code, and fills it from
 * battery-change broadcasts only while attached to a window. Registering returns the last sticky
 * broadcast, which fills the views at once; later broadcasts go to the receiver built with this
 * view.
 */
package battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import receivers.WidgetUpdateReceiver;

/** The battery widget (8096): the level the battery broadcast gives, and whether it is charging. */
public class BatteryWidgetView extends LauncherKKWidgetHostView {
    public final TextView levelText;
    public final ProgressBar levelBar;
    public final TextView statusText;
    /**
     * One instance per view, so the receiver registered on attach is the same one unregistered on
     * detach.
     */
    private final WidgetUpdateReceiver receiver = new WidgetUpdateReceiver(this, 0);

    public BatteryWidgetView(Context context) {
        super(context, null);
        // An alpha of 0x66 gives black at about 40% opacity.
        setBackgroundColor(0x66000000);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        levelText = new TextView(context);
        levelText.setTextColor(Color.WHITE);
        levelText.setTextSize(28);
        // The horizontal style draws a bar, and its default maximum of 100 fits the percent passed
        // to setProgress.
        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        column.addView(levelText);
        column.addView(levelBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(statusText);
        addView(column);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Intent sticky = getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            update(sticky);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public void update(Intent intent) {
        // Multiplying before dividing keeps integer precision: level 45 on scale 50 gives 4500 /
        // 50 = 90. A missing level reads as 0.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        levelText.setText(level + "%");
        levelBar.setProgress(level);
        // Every status other than charging or full, including not charging and unknown, shows the
        // discharging text.
        statusText.setText(status == BatteryManager.BATTERY_STATUS_CHARGING ? R.string.battery_charging
                : status == BatteryManager.BATTERY_STATUS_FULL ? R.string.battery_full : R.string.battery_discharging);
    }
}
