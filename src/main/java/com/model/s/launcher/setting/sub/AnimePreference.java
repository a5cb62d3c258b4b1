package com.model.s.launcher.setting.sub;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A settings entry that can draw the user's eye: after addAnimeOnDraw it blinks the next time it
 * is shown.
 */
public class AnimePreference extends Preference {

    private boolean mAnimeOnDraw;

    public AnimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimeOnDraw() {
        mAnimeOnDraw = true;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mAnimeOnDraw) {
            mAnimeOnDraw = false;
            ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f);
            blink.setRepeatCount(2);
            blink.setDuration(600);
            blink.start();
        }
    }
}
