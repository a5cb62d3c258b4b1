/*
 * Chooses a Transition from a data source and a first-resource flag.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionSource {

    public Transition getTransition(DataSource dataSource, boolean isFirstResource);
}
