/*
 * Slides the guide desktop vertically and lets the pointer follow once the value passes a
 * threshold.
 */
package guide.animation;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final float threshold;
    public final float offset;
    public final GuideSetDefaultView guideView;

    public GuideTranslateUpdater(GuideSetDefaultView guideSetDefaultView, float threshold, float offset) {
        this.guideView = guideSetDefaultView;
        this.threshold = threshold;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        guideView.desktopView.setTranslationY(value);
        // This test is strict. With threshold 100 and offset -20, a value of 150 puts the desktop
        // at 150 and the pointer at 130, while 80 moves only the desktop.
        if (value > threshold) {
            guideView.pointerView.setTranslationY(value + offset);
        }
    }
}
