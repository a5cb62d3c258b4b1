package app.fab;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.holder.ValueHolder;

/** Turns a menu's button by 45 degrees (0 closed, 1 open) as the menu opens or closes. */
public final class MenuAnimation {
    /** holder is a ValueHolder whose value is the ValueAnimator. */
    public static final class AnimatorHolder {
        public Object holder;
    }

    public final AnimatorHolder animatorHolder = new AnimatorHolder();
    public final float startValue = 0f;
    public final float endValue = 1f;
    public final TimeInterpolator interpolator = new OvershootInterpolator();

    public MenuAnimation(View button) {
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(a -> button.setRotation(45f * (float) a.getAnimatedValue()));
        animatorHolder.holder = new ValueHolder(animator);
    }
}
