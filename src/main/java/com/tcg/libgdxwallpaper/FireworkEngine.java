package com.tcg.libgdxwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Keeps the renderer on the saved background ("firework_bg_url") and theme colour ("firework_color"). */
public class FireworkEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context activity;
    public final FireworkRenderer renderer = new FireworkRenderer();
    private final SharedPreferences prefs;

    public FireworkEngine(Context activity) {
        this.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(prefs, null);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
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
