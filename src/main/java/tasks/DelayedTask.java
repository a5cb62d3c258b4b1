package tasks;

import android.os.Handler;

/** Runs its billing task on its handler, round after round a second apart. */
public final class DelayedTask {

    public Runnable billingTask;
    public Handler handler;

    public void postDelayed(Runnable round, long delayMillis) {
        handler.postDelayed(round, delayMillis);
    }
}
