/*
 * Applies each animation frame to a target picked by the marker. Marker 0 feeds an integer value
 * into a ControlBarView, and any other marker slides a PicMotionActivity's panels by a float
 * fraction.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.liveeffectlib.picmotion.PicMotionActivity;

import controlbar.ControlBarView;

import bindings.PicMotionHolder;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final KeyEvent.Callback mTarget;
    public final int mMarker;

    public ValueUpdateListener(KeyEvent.Callback callback, int marker) {
        mMarker = marker;
        mTarget = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mMarker) {
            case 0:
                // For this marker the animated value must be an Integer, or the cast throws.
                int value = (Integer) animator.getAnimatedValue();
                ControlBarView controlBarView = (ControlBarView) mTarget;
                controlBarView.currentValue = value;
                controlBarView.applyValue();
                controlBarView.invalidate();
                break;

            default:
                float f = (Float) animator.getAnimatedValue();
                PicMotionHolder binding = ((PicMotionActivity) this.mTarget).binding;
                // Both panels move by f times the bottom panel's measured height. With f at 0.5
                // and a 400 px panel, each shifts 200 px down, and f at 0 leaves them in place.
                binding.bottomPanel.setTranslationY(binding.bottomPanel.getMeasuredHeight() * f);
                binding.menuPanel.setTranslationY(binding.bottomPanel.getMeasuredHeight() * f);
        }
    }
}
