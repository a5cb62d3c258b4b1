/*
 * Runnable that LifecycleCallbacks.onStart posts to the mediation background thread when owner.a
 * reaches 1 while owner.d is set.
 */
package app.lifecycle;

import com.ironsource.l8_2;
import com.ironsource.lifecycle.b_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StartDispatchTask implements Runnable {

    public final b_2 owner;

    public StartDispatchTask(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // notify all observers on first activity start
        for (l8_2 l : (CopyOnWriteArrayList<l8_2>) owner.f) {
            l.c();
        }
    }
}
