/*
 * Keeps a static list of clock listeners fed by one receiver for minute ticks, time sets, zone
 * changes and date changes. Each broadcast reaches every listener: ticks call onTimeTick, date
 * changes call onDateChange, and the rest call onTimeChange. Registering calls onTimeChange at
 * once; unregistering removes the listener and calls its removeSecondUpdate.
 */
package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * One receiver for the system's time broadcasts, shared by every registered clock view. A view
 * gets the time once when it registers, then on every minute, time, zone and date change.
 */
public final class TimeChangeRegistry {

    private static final ArrayList<TimeChangeListener> sListeners = new ArrayList<>();
    private static BroadcastReceiver sReceiver;

    private TimeChangeRegistry() {
    }

    public static void register(Context context, TimeChangeListener listener) {
        // Built on the first register and kept for all later ones.
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // A copy is walked so that a listener which unregisters from a callback does
                    // not disturb the loop.
                    for (TimeChangeListener each : new ArrayList<>(sListeners)) {
                        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                            each.onTimeTick();
                        } else if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                            each.onDateChange();
                        } else {
                            each.onTimeChange();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            // Registering on the application context keeps the receiver from being tied to one
            // view's context.
            context.getApplicationContext().registerReceiver(sReceiver, filter);
        }
        // A repeat register adds nothing but still sends onTimeChange.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
        listener.onTimeChange();
    }

    public static void unregister(TimeChangeListener listener) {
        sListeners.remove(listener);
        listener.removeSecondUpdate();
    }
}
