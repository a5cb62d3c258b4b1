/*
 * Picks how a loaded image appears: memory-cache hits get NoTransition, and other sources get a
 * cross-fade.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeSource implements TransitionSource {
    public final int duration;
    public CrossFadeTransition crossFade;

    public CrossFadeSource(int i) {
        this.duration = i;
    }

    @Override
    public final Transition getTransition(DataSource dataSource, boolean z) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.INSTANCE;
        }
        // Built once, with crossFadeEnabled false, and reused for every later load that is not a
        // memory-cache hit.
        if (this.crossFade == null) {
            this.crossFade = new CrossFadeTransition(this.duration, false);
        }
        return this.crossFade;
    }
}
