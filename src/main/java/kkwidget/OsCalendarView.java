/*
 * Builds a centred vertical column of two text views in code and fills them from the clock each
 * time the widget becomes visible. The date shown is therefore the one from the last time it was
 * shown, not a live one.
 */
package kkwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

/**
 * The 2x2 calendar widget (id 8021): today's weekday over its day of the month.
 */
public class OsCalendarView extends LauncherKKWidgetHostView {

    private final TextView weekText;
    private final TextView dayText;

    public OsCalendarView(Context context) {
        super(context, null);
        setBackgroundResource(R.drawable.os_widget_bg);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        weekText = new TextView(context);
        weekText.setTextColor(0xFFE53935);
        weekText.setGravity(Gravity.CENTER);
        dayText = new TextView(context);
        dayText.setTextColor(Color.BLACK);
        // The plain float overload takes scaled pixels, so 40 follows the user's font size
        // setting.
        dayText.setTextSize(40);
        dayText.setGravity(Gravity.CENTER);
        column.addView(weekText);
        column.addView(dayText);
        // The column fills the widget, so CENTER gravity centres both lines in the whole widget
        // area.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // One timestamp feeds both fields, so the weekday and the day cannot straddle
            // midnight.
            long now = System.currentTimeMillis();
            // "EEEE" gives the full localized weekday, e.g. Monday; "d" gives the day of the month
            // without a leading zero, e.g. 5.
            weekText.setText(DateFormat.format("EEEE", now));
            dayText.setText(DateFormat.format("d", now));
        }
    }
}
