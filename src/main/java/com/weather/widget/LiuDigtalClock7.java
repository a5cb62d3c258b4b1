package com.weather.widget;

import android.content.Context;
import android.view.View;

/**
 * The weather module's digital clock with the weather's icon, which may animate.
 */
public class LiuDigtalClock7 extends LiuDigtalClock {

    public View weatherIconIv;

    public LiuDigtalClock7(Context context, int layoutId) {
        super(context, layoutId);
    }
}
