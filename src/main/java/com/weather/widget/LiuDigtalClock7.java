package com.weather.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The weather module's digital clock with the weather's icon, which may animate.
 */
public class LiuDigtalClock7 extends LiuDigtalClock {

    public ImageView weatherIconIv;

    public LiuDigtalClock7(Context context, int layoutId) {
        super(context, layoutId);
    }
}
