/*
 * Runnable that calls b() on every element of owner.f.
 */
package app.lifecycle;

import com.ironsource.l8_2;
import com.ironsource.lifecycle.b_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StopDispatchTask implements Runnable {

    public final b_2 owner;

    public StopDispatchTask(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // notify all observers
        for (l8_2 l : (CopyOnWriteArrayList<l8_2>) owner.f) {
            l.b();
        }
    }
}
