package com.liveeffectlib;

import android.content.Context;

import com.liveeffectlib.rgbLight.BreathLightItem;

/** A live effect drawn over the desktop. */
public class LiveEffectItem {
    public static final String PREFS = "live_effect";
    private final String name;

    public LiveEffectItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The effects, the breath lights with their saved settings. */
    public static LiveEffectItem[] items(Context context) {
        LiveEffectItem[] items = {
                new BreathLightItem(context, "Rainbow light", new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000}, 12, 1),
                new BreathLightItem(context, "Ocean light", new int[]{0xFF0040FF, 0xFF00E5FF, 0xFF0040FF}, 8, 0.5f),
                new LiveEffectItem("Snow"),
                new LiveEffectItem("Hearts")};
        return items;
    }

    /** The one of that name, else the first. */
    public static LiveEffectItem find(LiveEffectItem[] items, String name) {
        for (LiveEffectItem item : items) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return items[0];
    }
}
