/*
 * Fades an ImageView from its current drawable to a new one using a two-layer TransitionDrawable.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class CrossFadeTransition implements Transition {

    public final int duration;

    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int i, boolean z) {
        this.duration = i;
        this.crossFadeEnabled = z;
    }

    @Override
    public final boolean transition(Object obj, ViewAdapter adapter) {
        Drawable drawable2 = (Drawable) obj;
        Drawable drawable3 = ((ImageView) adapter.getView()).getDrawable();
        // The adapter's view must be an ImageView. When it shows nothing, a transparent
        // ColorDrawable is the first layer, so the image fades in from blank.
        if (drawable3 == null) {
            drawable3 = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable3, drawable2});
        // With cross-fade off, the first layer stays drawn while the second fades in over duration
        // milliseconds.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        ((ImageView) adapter.getView()).setImageDrawable(transitionDrawable);
        return true;
    }
}
