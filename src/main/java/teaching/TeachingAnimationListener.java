/*
 * Ignores the start and each repeat, and makes the teaching view's doneView visible when the
 * animation ends, so the done control appears only after the step has played through.
 */
package teaching;

import android.view.View;
import android.view.animation.Animation;

import com.model.s.blurfilter.TeachingView;

/** The tutorial's long-press step has played: the tutorial can be closed. */
public final class TeachingAnimationListener implements Animation.AnimationListener {

    public final TeachingView teachingView;

    public TeachingAnimationListener(TeachingView teachingView) {
        this.teachingView = teachingView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        teachingView.doneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
