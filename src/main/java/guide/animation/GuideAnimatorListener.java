/*
 * Listens to a guide animation: at start it puts the pointer and both backgrounds back to their
 * initial state, and at end it schedules follow-up work on the guide view.
 */
package guide.animation;

import android.animation.Animator;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.s.widget.DeferredTask;
import com.model.s10.launcher.R;

public final class GuideAnimatorListener implements Animator.AnimatorListener {

    public final GuideSetDefaultView view;

    public GuideAnimatorListener(GuideSetDefaultView guideSetDefaultView) {
        this.view = guideSetDefaultView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Posted through the view, so it runs on the UI thread one second after the end;
        // Animator.cancel() also triggers onAnimationEnd, so a cancel schedules it too.
        DeferredTask task = new DeferredTask(this, 12);
        view.postDelayed(task, 1000L);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Zero translation and unit scale undo any offsets the updaters in this package left on
        // the pointer, so each run starts from the same pose.
        view.pointerView.setTranslationX(0.0f);
        view.pointerView.setTranslationY(0.0f);
        view.pointerView.setScaleY(1.0f);
        view.pointerView.setScaleX(1.0f);
        view.desktopView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
        view.foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground);
    }

}
