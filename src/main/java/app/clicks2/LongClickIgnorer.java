package app.clicks2;

import android.view.View;

/**
 * Shared listener whose false result leaves every long click unhandled.
 */
public final class LongClickIgnorer implements View.OnLongClickListener {

    // Never consumes the long click
    public @Override boolean onLongClick(View unused) { return false; }
}
