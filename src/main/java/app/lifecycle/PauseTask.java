package app.lifecycle;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.lifecycle.b_2;
import com.ironsource.m8_2;

public final class PauseTask implements Runnable {

    public final b_2 owner;

    public PauseTask(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // pause event is only sent to observers once no activity is resumed
        if (owner.b == 0) {
            owner.c = true;
            IronSourceThreadManager.INSTANCE.postMediationBackgroundTask(new PauseDispatchTask(owner));
            owner.e = m8_2.PAUSED;
        }

        // Runs whether or not the pause was dispatched.
        owner.f();
    }
}
