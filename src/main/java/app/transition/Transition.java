/*
 * Applies a loaded object to the view behind an adapter.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface Transition {

    boolean transition(Object obj, ViewAdapter adapter);

}
