/*
 * Drives the guide pointer from one animator, choosing scale or horizontal position by a fixed
 * mode.
 */
package guide.animation;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideModeUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * A mode of 0 scales the pointer, and any other value moves it horizontally.
     */
    public final int mode;
    public final GuideSetDefaultView guideView;

    public GuideModeUpdater(GuideSetDefaultView guideSetDefaultView, int mode) {
        this.mode = mode;
        this.guideView = guideSetDefaultView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f;
        switch (mode) {
            case 0:
                f = (Float) valueAnimator.getAnimatedValue();
                guideView.pointerView.setScaleX(f);
                guideView.pointerView.setScaleY(f);
                return;
            default:
                f = (Float) valueAnimator.getAnimatedValue();
                // Only X is set, so a vertical offset the pointer already has is kept.
                guideView.pointerView.setTranslationX(f);
                return;
        }
    }
}
