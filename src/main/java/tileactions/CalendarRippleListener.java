/*
 * Starts the calendar app at the end of a ripple, but only when mode is 1; in any other mode
 * onComplete does nothing.
 */
package tileactions;

import android.content.Context;
import android.content.Intent;

import com.example.search.view.RippleView;

import ripple.RippleCompleteListener;

/** Mode 1: the search widget's date opens the calendar app when its ripple ends. */
public final class CalendarRippleListener implements RippleCompleteListener {
    final Context context;
    final int mode;

    public CalendarRippleListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onComplete(RippleView view) {
        if (mode == 1) {
            // ActivityNotFoundException is a RuntimeException, so catching that type keeps the tap
            // from crashing on a device that cannot resolve the calendar selector.
            try {
                // NEW_TASK is needed because the context passed in need not be an Activity.
                context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                // no calendar app
            }
        }
    }
}
