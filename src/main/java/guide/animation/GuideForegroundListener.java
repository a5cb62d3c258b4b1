/*
 * When its animation ends, swaps the guide foreground to a second drawable.
 */
package guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.s10.launcher.R;

public final class GuideForegroundListener extends AnimatorListenerAdapter {

    public final GuideSetDefaultView guideView;

    public GuideForegroundListener(GuideSetDefaultView guideSetDefaultView) {
        this.guideView = guideSetDefaultView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The super call runs first; this replaces the foreground that GuideAnimatorListener set
        // at its own animation start.
        this.guideView.foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground2);
    }
}
