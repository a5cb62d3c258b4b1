package viewactions;

import android.view.View;

import app.clicks2.SearchWidgetView;

/** Kind 1: the search widget's box without background opens the launcher's search. */
public final class ViewClickListener implements View.OnClickListener {
    final Object target;
    final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            SearchWidgetView view = (SearchWidgetView) target;
            SearchWidgetView.startLauncherSearch(view, view.context);
        }
    }
}
