/*
 * Passes each broadcast on to a widget chosen by mode, and ignores the broadcast for any other
 * mode.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import battery.BatteryWidgetView;

/** Hands a broadcast to the widget in target; mode tells which widget it is. */
public class WidgetUpdateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int mode;

    public WidgetUpdateReceiver(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            // Mode 0 needs target to be a BatteryWidgetView, which receives the intent. Any other
            // type throws ClassCastException.
            case 0:
                ((BatteryWidgetView) target).update(intent);
                break;
            // Mode 1 needs a SearchWidgetView, which only refreshes its date and ignores the
            // intent.
            case 1:
                ((app.clicks2.SearchWidgetView) target).updateDate();
                break;
        }
    }
}
