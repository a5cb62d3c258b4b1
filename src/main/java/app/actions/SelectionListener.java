package app.actions;

import com.liveeffectlib.LiveEffectItem;

/** Told the breath-light effect chosen. */
public interface SelectionListener {
    void applyBreathLightItem(LiveEffectItem item);
}
