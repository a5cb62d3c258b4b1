/*
 * Moves the guide pointer diagonally on every animation frame by the animator's current value.
 */
package guide.animation;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideDragUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final GuideSetDefaultView guideView;

    public GuideDragUpdater(GuideSetDefaultView guideSetDefaultView) {
        this.guideView = guideSetDefaultView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float currentTransX = guideView.pointerView.getTranslationX();
        float currentTransY = guideView.pointerView.getTranslationY();
        // The value is added to the current translation rather than replacing it, so offsets
        // accumulate: frames with 2, 5 and 9 move the pointer 16 px on each axis.
        float delta = (Float) valueAnimator.getAnimatedValue();
        guideView.pointerView.setTranslationX(currentTransX + delta);
        guideView.pointerView.setTranslationY(currentTransY + delta);
    }

}
