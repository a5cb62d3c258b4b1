/*
 * Holds shared singletons: INSTANCE, whose transition leaves the view untouched and returns false,
 * and a default-mode ByteBufferTransformer.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NoTransition implements Transition {

    public static final NoTransition INSTANCE = new NoTransition();

    /**
     * Mode 0, so its toString is the default.
     */
    public static final ByteBufferTransformer PASSTHROUGH = new ByteBufferTransformer(0);

    @Override
    public final boolean transition(Object obj, ViewAdapter adapter) {
        return false;
    }

}
