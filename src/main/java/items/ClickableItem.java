package items;

import android.view.View;

/**
 * A list item that hands its clicks to its own listener.
 */
public class ClickableItem {

    public View.OnClickListener clickListener;
}
