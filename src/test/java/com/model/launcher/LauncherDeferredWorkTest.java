/*
 * Tests work the launcher holds back until its first drawn frame. The terms view appears 500 ms
 * after the workspace's first draw, and the draw listener then removes itself. UMConfigure is
 * initialized only after the terms are accepted, or by the app start task. firstDraw and
 * drainBackground are the shared steps: the first fakes a frame and waits out the delay, and the
 * second waits for a marker task on the background executor.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewTreeObserver;

import com.model.s10.launcher.R;
import com.umeng.commonsdk.UMConfigure;

import executor.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherDeferredWorkTest {

    @Test
    public void theFirstDrawShowsTheTermsHalfASecondLaterAndTheDrawListenerLeaves() {
        Launcher launcher = TestSupport.startLauncher().get();
        assertEquals(0, terms(launcher));
        // Robolectric draws no frames, so the workspace's observer is told of one as a frame would.
        ViewTreeObserver observer = launcher.mWorkspace.getViewTreeObserver();
        observer.dispatchOnDraw();
        // 499 ms is not enough and the next 1 ms is, which pins the delay at 500 ms after the
        // draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, terms(launcher));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, terms(launcher));
        // Reads the observer's private listener list to show that no WorkspaceDrawListener remains
        // after it fired.
        List<?> listeners = ReflectionHelpers.getField(observer, "mOnDrawListeners");
        assertFalse(listeners.stream().anyMatch(l -> l instanceof WorkspaceDrawListener));
    }

    @Test
    public void analyticsStartOnlyOnceTheTermsAreAccepted() throws InterruptedException {
        // Resets the static flag so an initialization left by another test in the same process
        // cannot satisfy the checks below.
        ReflectionHelpers.setStaticField(UMConfigure.class, "sInitialized", false);
        Launcher launcher = firstDraw(TestSupport.startLauncher().get());
        drainBackground();
        assertFalse(UMConfigure.isInitialized());

        launcher.findViewById(R.id.terms_accept).performClick();
        drainBackground();
        assertEquals(0, terms(launcher));
        assertTrue(UMConfigure.isInitialized());
        // A fresh launcher started after acceptance shows no terms, so the acceptance outlives the
        // activity.
        assertEquals(0, terms(firstDraw(TestSupport.startLauncher().get())));

        // The next process start begins analytics in its start-up work.
        ReflectionHelpers.setStaticField(UMConfigure.class, "sInitialized", false);
        new LauncherAppInitTask((LauncherApplication) RuntimeEnvironment.getApplication()).run();
        assertTrue(UMConfigure.isInitialized());
    }

    private static Launcher firstDraw(Launcher launcher) {
        launcher.mWorkspace.getViewTreeObserver().dispatchOnDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return launcher;
    }

    private static int terms(Launcher launcher) {
        return TestSupport.find(launcher.mDragLayer, LauncherLoadingTermsView.class).size();
    }

    /** Waits until the background executor has run what was handed to it so far. */
    static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        // await returns false after 10 seconds, which fails the assertion instead of leaving the
        // test hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
