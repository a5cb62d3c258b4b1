/*
 * Scales the guide pointer on every frame to the animator's value.
 */
package guide.animation;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final GuideSetDefaultView guideView;

    public GuideScaleUpdater(GuideSetDefaultView guideSetDefaultView) {
        this.guideView = guideSetDefaultView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float. Using it on both axes keeps proportions; for
        // example, 1.2 enlarges the pointer by 20%.
        float floatValue = (Float) valueAnimator.getAnimatedValue();

        guideView.pointerView.setScaleX(floatValue);
        guideView.pointerView.setScaleY(floatValue);
    }

}
