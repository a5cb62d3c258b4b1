/*
 * Runnable that LifecycleCallbacks.onResume posts to the mediation background thread when owner.b
 * reaches 1 while owner.c is set.
 */
package app.lifecycle;

import com.ironsource.l8_2;
import com.ironsource.lifecycle.b_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ResumeDispatchTask implements Runnable {

    public final b_2 owner;

    public ResumeDispatchTask(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // notify all observers on first app resume
        for (l8_2 l : (CopyOnWriteArrayList<l8_2>) owner.f) {
            l.a();
        }
    }
}
