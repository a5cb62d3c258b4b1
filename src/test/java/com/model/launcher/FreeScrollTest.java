/*
 * Checks that edit mode on the workspace turns free scrolling on and that leaving it turns it off
 * and snaps back to the page. The flag only flips once the entry transition has settled, and on
 * the way out the scroll position returns to 0 and no scroll animator is left behind. The last
 * part checks that FirstFrameAnimatorHelper removes its update listener once the animator it
 * watches has run.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FreeScrollTest {

    @Test
    public void theEditModeScrollsFreelyAndLeavingItSnapsToThePage() {
        Launcher launcher = TestSupport.startLauncher().get();
        Workspace workspace = launcher.mWorkspace;
        workspace.getCurrentLayout().performLongClick();
        // The long click starts edit mode, but free scroll stays off until the transition settles.
        assertFalse(workspace.mFreeScroll);
        TestSupport.settle();
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        assertTrue(workspace.mFreeScroll);

        // A 40-pixel offset means the snap is visible: scrollX must come back to 0 after leaving
        // edit mode.
        workspace.scrollBy(40, 0);
        launcher.mOverviewPanel.performClick();
        TestSupport.settle();
        assertEquals(View.GONE, launcher.mOverviewPanel.getVisibility());
        assertFalse(workspace.mFreeScroll);
        assertEquals(0, workspace.getScrollX());
        assertNull(ReflectionHelpers.getField(workspace, "mScrollAnimator"));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The helper is built for its side effect on the animator; no reference to it is kept.
        new FirstFrameAnimatorHelper(animator, workspace);
        animator.start();
        TestSupport.settle();
        assertNull(ReflectionHelpers.getField(animator, "mUpdateListeners"));
    }
}
