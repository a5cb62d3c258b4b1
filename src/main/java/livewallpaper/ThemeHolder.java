package livewallpaper;

import com.tcg.libgdxwallpaper.FireworkEngine;

/** A firework theme (its colour) of the engine that shows it. */
public class ThemeHolder {
    public final FireworkEngine host;
    public final int item;

    public ThemeHolder(FireworkEngine host, int item) {
        this.host = host;
        this.item = item;
    }
}
