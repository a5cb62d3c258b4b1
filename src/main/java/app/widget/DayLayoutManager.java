package app.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays the month out in seven columns that do not scroll.
 */
public final class DayLayoutManager extends GridLayoutManager {

    public DayLayoutManager(Context context) {
        super(context, 7);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
