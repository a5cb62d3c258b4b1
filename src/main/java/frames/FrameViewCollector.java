/*
 * Walks a view tree depth first and appends each AddImageView it meets to the caller's list, which
 * is added to and never cleared.
 */
package frames;

import android.view.View;
import android.view.ViewGroup;

import com.widgetbox.lib.framewidget.AddImageView;

import java.util.ArrayList;

public final class FrameViewCollector {

    /** Adds every AddImageView under view, in layout order. */
    public static void collectImageViews(ArrayList<AddImageView> views, View view) {
        // An AddImageView ends the descent even if it is a ViewGroup, so its own children are
        // never searched.
        if (view instanceof AddImageView) {
            views.add((AddImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectImageViews(views, group.getChildAt(i));
            }
        }
    }
}
