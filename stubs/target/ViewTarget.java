/*
 * Renamed Glide internal (the target a transition draws into): holds the target's view.
 */
package target;

import android.view.View;

public final class ViewTarget {

    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
