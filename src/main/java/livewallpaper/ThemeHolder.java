package livewallpaper;

import com.tcg.libgdxwallpaper.FireworkEngine;

/** A firework theme (its colour) of the engine that shows it. */
public class ThemeHolder {
    public final FireworkEngine host;
    public final int color;

    public ThemeHolder(FireworkEngine host, int color) {
        this.host = host;
        this.color = color;
    }
}
