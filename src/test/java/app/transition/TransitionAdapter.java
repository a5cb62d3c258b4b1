/*
 * A Glide TransitionFactory that runs the app's transitions, e.g.
 * DrawableTransitionOptions.with(new TransitionAdapter(new CrossFadeSource(300))).
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Bridges the app's TransitionSource to Glide. For each delivered resource, the source picks a
 * transition from where the resource came from and whether it is the first one.
 */
public final class TransitionAdapter implements TransitionFactory<Drawable> {

    public final TransitionSource source;

    public TransitionAdapter(TransitionSource source) {
        this.source = source;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        app.transition.Transition transition =
                source.getTransition(dataSource, isFirstResource);
        // Glide reads the returned boolean as whether the transition set the drawable itself; the
        // app transition's answer is passed through unchanged.
        return (current, adapter) -> transition.transition(current, adapter);
    }
}
