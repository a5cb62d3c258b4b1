package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

/** (mode, owner) transition that runs its inner one; mode 0 wraps an image's transition. */
public final class WrappedTransition implements Transition {
    private final Transition inner;

    public WrappedTransition(int mode, Object owner, Transition inner) {
        this.inner = inner;
    }

    @Override
    public boolean transition(Object obj, ViewAdapter adapter) {
        return inner.transition(obj, adapter);
    }
}
