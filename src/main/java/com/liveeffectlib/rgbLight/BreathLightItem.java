package com.liveeffectlib.rgbLight;

import android.content.Context;
import android.content.SharedPreferences;

import com.liveeffectlib.LiveEffectItem;

/**
 * Light running round the screen's edge: its colours, line width (px) and turns a second, kept in
 * the preferences "live_effect" under its name.
 */
public class BreathLightItem extends LiveEffectItem {
    public int[] colors;
    public float lineWidth;
    public float speed;

    public BreathLightItem(Context context, String name, int[] colors, float lineWidth, float speed) {
        super(name);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        String saved = prefs.getString("colors_" + name, null);
        if (saved != null) {
            String[] parts = saved.split(",");
            colors = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                colors[i] = Integer.parseInt(parts[i]);
            }
        }
        this.colors = colors;
        this.lineWidth = prefs.getFloat("line_width_" + name, lineWidth);
        this.speed = prefs.getFloat("speed_" + name, speed);
    }

    public void save(Context context) {
        StringBuilder text = new StringBuilder();
        for (int color : colors) {
            text.append(text.length() > 0 ? "," : "").append(color);
        }
        context.getSharedPreferences(PREFS, 0).edit().putString("colors_" + getName(), text.toString())
                .putFloat("line_width_" + getName(), lineWidth).putFloat("speed_" + getName(), speed).apply();
    }
}
