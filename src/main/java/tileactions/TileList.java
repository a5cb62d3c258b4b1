package tileactions;

import android.content.Context;
import android.content.Intent;

import com.example.search.view.RippleView;

import ripple.RippleCompleteListener;

/** Kind 1: the search widget's date opens the calendar app when its ripple ends. */
public final class TileList implements RippleCompleteListener {
    final Context context;
    final int kind;

    public TileList(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onComplete(RippleView view) {
        if (kind == 1) {
            try {
                context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                // no calendar app
            }
        }
    }
}
