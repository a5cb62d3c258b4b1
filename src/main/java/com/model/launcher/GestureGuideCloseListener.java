/*
 * Close callback for a home page gesture guide: it takes the guide view out of the launcher's
 * guide container, then runs an optional follow-up action.
 */
package com.model.launcher;

import com.model.s.launcher.guide.HomePageGestureGuide;

final class GestureGuideCloseListener 
implements HomePageGestureGuide.OnCloseListener {
    final Launcher launcher;
    final HomePageGestureGuide homePageGestureGuide;
    final Runnable runnable;

    public GestureGuideCloseListener(Launcher launcher, HomePageGestureGuide homePageGestureGuide, Runnable runnable) {
        this.launcher = launcher;
        this.homePageGestureGuide = homePageGestureGuide;
        this.runnable = runnable;
    }

    @Override
    public final void onClose() {
        Launcher.getGuideContainer(this.launcher).removeView(this.homePageGestureGuide);
        // The follow-up may be null; the guide is removed first either way.
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
