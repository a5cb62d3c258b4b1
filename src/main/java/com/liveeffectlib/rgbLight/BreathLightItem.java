package com.liveeffectlib.rgbLight;

import com.liveeffectlib.LiveEffectItem;

/** Light running round the screen's edge: its colours, line width (px) and turns a second. */
public class BreathLightItem extends LiveEffectItem {
    public int[] colors;
    public float lineWidth;
    public float speed;

    public BreathLightItem(String name, int[] colors, float lineWidth, float speed) {
        super(name);
        this.colors = colors;
        this.lineWidth = lineWidth;
        this.speed = speed;
    }
}
