package app.lifecycle;

import android.app.Activity;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.lifecycle.b_2;
import com.ironsource.m8_2;

/**
 * Counts started and resumed activities and dispatches the matching
 * lifecycle events to the observers.
 */
public final class LifecycleCallbacks implements ActivityStateListener {

    public final b_2 owner;

    public LifecycleCallbacks(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(Activity activity) {
        // Incremented on every start, so the first start after construction makes a equal 1.
        owner.a++;

        // Both conditions are needed: d is cleared below, so a later return to 1 dispatches
        // nothing until d is set again.
        if (owner.a == 1 && owner.d) {
            // triggered only on the first activity start event
            IronSourceThreadManager.INSTANCE.postMediationBackgroundTask(new StartDispatchTask(owner));
            owner.d = false;
            owner.e = m8_2.STARTED;
        }
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        owner.b++;

        // On the first resume, c decides between answering a pause and cancelling the queued UI
        // task g.
        if (owner.b == 1) {
            // triggered only on the first activity resume event
            if (owner.c) {
                IronSourceThreadManager.INSTANCE.postMediationBackgroundTask(new ResumeDispatchTask(owner));

                owner.c = false;
                owner.e = m8_2.RESUMED;
            } else {
                IronSourceThreadManager.INSTANCE.removeUiThreadTask(owner.g);
            }
        }
    }
}
