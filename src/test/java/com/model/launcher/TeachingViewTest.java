/*
 * Starts the launcher and lets its first-run tutorial play out in simulated time. It then checks
 * the state left after the steps, and after the done button is tapped. Tapping done removes the
 * TeachingView from the drag layer, leaves exactly one HomePageGestureGuide there, and sets the
 * static Launcher.isShowTeachingView flag.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.model.s.blurfilter.TeachingView;
import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachingViewTest {

    @Test
    public void theTutorialPlaysItsStepsOverTheGestureGuideUntilGotIt() {
        Launcher launcher = TestSupport.startLauncher().get();
        // startLauncher has already settled once. Each settle advances the main clock three more
        // seconds, so this gives the tutorial's timed steps time to finish.
        TestSupport.settle();
        TeachingView teaching = TestSupport.find(launcher.mDragLayer, TeachingView.class).get(0);
        assertEquals(View.VISIBLE, teaching.getVisibility());
        assertEquals(launcher.getString(R.string.desktop_user_guide), teaching.guideText.getText().toString());
        // The swipe step drew the track up to the hand's highest point, 80dp above its start.
        assertEquals(Math.round(160 * launcher.getResources().getDisplayMetrics().density), teaching.trackView.getLayoutParams().height);
        // Then the long-press step played and brought the button.
        assertEquals(View.GONE, teaching.introView.getVisibility());
        assertEquals(View.VISIBLE, teaching.longClickView.getVisibility());
        assertEquals(View.VISIBLE, teaching.doneView.getVisibility());

        // The done button is looked up through the launcher, because the tutorial is added to the
        // launcher's own view hierarchy.
        launcher.findViewById(R.id.teaching_done).performClick();
        assertTrue(TestSupport.find(launcher.mDragLayer, TeachingView.class).isEmpty());
        assertEquals(1, TestSupport.find(launcher.mDragLayer, HomePageGestureGuide.class).size());
        assertTrue(Launcher.isShowTeachingView);
    }
}
