package com.tcg.libgdxwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Sets the renderer up with the saved background ("firework_bg_url") and theme colour. */
public class FireworkEngine {
    public final Context context;
    public final FireworkRenderer renderer = new FireworkRenderer();
    private final SharedPreferences prefs;

    public FireworkEngine(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        renderer.setBackgroundPath(prefs.getString("firework_bg_url", null), false);
        renderer.color = prefs.getInt("firework_color", 0xFFFFC107);
    }

    /** Shows the theme's colour; save keeps it for the wallpaper. */
    public void apply(int color, boolean save) {
        renderer.color = color;
        if (save) {
            prefs.edit().putInt("firework_color", color).apply();
        }
    }
}
