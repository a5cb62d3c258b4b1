package effect;

import com.liveeffectlib.LiveEffectItem;

/** Told the live effect chosen. */
public interface EffectListener {
    void onEffectSelected(LiveEffectItem item);
}
