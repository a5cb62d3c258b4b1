/*
 * Checks when a listener added to owner.f hears its four callbacks as activities come and go. A
 * handover from one activity to a second within 600 ms is expected to give just one start and one
 * resume. When the last activity pauses and stops, its pause and stop are expected more than 600
 * ms but no more than 700 ms later. The listener stores a label for each callback, and
 * dispatched() reads that list only after a task posted to the mediation background thread has
 * run.
 */
package app.lifecycle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.l8_2;
import com.ironsource.lifecycle.b_2;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleCallbacksTest {

    /**
     * A copy-on-write list, so callbacks may append from another thread while the test reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void twoActivitiesGiveOneStartResumePauseAndStopAfterTheDelay() throws Exception {
        b_2 owner = new b_2(RuntimeEnvironment.getApplication());
        owner.f.add(new l8_2() {
            public void a() { events.add("resume"); }
            public void b() { events.add("stop"); }
            public void c() { events.add("start"); }
            public void d() { events.add("pause"); }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("start", "resume"), dispatched());

        second.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("start", "resume"), dispatched());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("start", "resume", "pause", "stop"), dispatched());
    }

    private List<String> dispatched() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        IronSourceThreadManager.INSTANCE.postMediationBackgroundTask(done::countDown);
        // A timeout is not reported: after five seconds the list is returned as it stands, and the
        // assertions decide.
        done.await(5, TimeUnit.SECONDS);
        return events;
    }
}
