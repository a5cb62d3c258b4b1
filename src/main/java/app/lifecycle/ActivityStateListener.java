/*
 * Defines callbacks for an activity starting, stopping and resuming, each receiving that activity.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityStateListener {
    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);
}
