package clickactions;

import android.view.View;

import app.clicks2.SearchWidgetView;

/** Kind 1: the search widget's voice button without background starts a voice search. */
public final class DispatchClickListener implements View.OnClickListener {
    final Object target;
    final int kind;

    public DispatchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((SearchWidgetView) target).startVoiceSearch();
        }
    }
}
