/*
 * Builds the fixed list of live effects: two breath lights with colour arrays and two effects
 * known only by name. Any colours saved under colors_ plus the effect's name in the live_effect
 * preferences replace the defaults. Callers then pick one effect by name with find, which falls
 * back to the first effect.
 */
package com.liveeffectlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.liveeffectlib.rgbLight.BreathLightItem;

/** A live effect drawn over the desktop; the settings are kept in the preferences "live_effect". */
public class LiveEffectItem {
    public static final String PREFS = "live_effect";
    private final String name;

    public LiveEffectItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static LiveEffectItem[] items(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The array order is the order of the rows in the settings list.
        LiveEffectItem[] items = {
                new BreathLightItem("Rainbow light", new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000}, 12, 1),
                new BreathLightItem("Ocean light", new int[]{0xFF0040FF, 0xFF00E5FF, 0xFF0040FF}, 8, 0.5f),
                new LiveEffectItem("Snow"),
                new LiveEffectItem("Hearts")};
        for (LiveEffectItem item : items) {
            String saved = prefs.getString("colors_" + item.name, null);
            if (saved != null) {
                // The saved form is decimal ints joined by commas, as written by
                // LiveEffectSettingActivity.showColors; for example, "-65536,-256" yields two
                // colours. The array is replaced whole, so the saved count wins over the default
                // count.
                String[] parts = saved.split(",");
                int[] colors = ((BreathLightItem) item).colors = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    colors[i] = Integer.parseInt(parts[i]);
                }
            }
        }
        return items;
    }

    public static LiveEffectItem find(LiveEffectItem[] items, String name) {
        for (LiveEffectItem item : items) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        // An unknown or empty name, such as the empty default read before any effect was saved,
        // yields the first effect.
        return items[0];
    }
}
