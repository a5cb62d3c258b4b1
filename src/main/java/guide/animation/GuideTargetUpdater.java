/*
 * Drives either the guide pointer's scale or a loading circle's progress from one animator, chosen
 * by mode.
 */
package guide.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.model.s.widget.LoadingCircle;

public final class GuideTargetUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * A mode of 0 needs a GuideSetDefaultView target, and any other mode needs a LoadingCircle; a
     * mismatch throws ClassCastException at the cast.
     */
    public final int mode;
    public final View target;

    public GuideTargetUpdater(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) this.target;
                guideSetDefaultView.pointerView.setScaleX(floatValue);
                guideSetDefaultView.pointerView.setScaleY(floatValue);
                return;
            default:
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                LoadingCircle loadingCircle = (LoadingCircle) this.target;
                // The stored progress is drawn only after invalidate() requests a redraw.
                loadingCircle.progress = floatValue2;
                loadingCircle.invalidate();
                // Only a value exactly equal to 0.0f cancels the circle's animator; small values
                // such as 0.001 do not.
                if (floatValue2 == 0.0f) {
                    loadingCircle.animator.cancel();
                    return;
                }
                return;
        }
    }

}
