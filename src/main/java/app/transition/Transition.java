package app.transition;

import target.ViewTarget;

public interface Transition {

    /**
     * Returns true only when the transition itself has put `obj` on the view.
     */
    boolean transition(Object obj, ViewTarget viewTarget);

}
