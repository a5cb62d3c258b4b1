package app.selection;

import android.content.ComponentName;

/** One app of a selection list and whether it is ticked. */
public class AppItem {

    public final ComponentName componentName;
    public final CharSequence label;
    public boolean selected;

    public AppItem(ComponentName componentName, CharSequence label) {
        this.componentName = componentName;
        this.label = label;
    }
}
