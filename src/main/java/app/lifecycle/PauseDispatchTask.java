package app.lifecycle;

import com.ironsource.l8_2;
import com.ironsource.lifecycle.b_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posted by PauseTask only when b is 0 at the time it runs.
 */
public final class PauseDispatchTask implements Runnable {

    public final b_2 owner;

    public PauseDispatchTask(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // notify all observers that no activity is resumed any more
        for (l8_2 l : (CopyOnWriteArrayList<l8_2>) owner.f) {
            l.d();
        }
    }
}
