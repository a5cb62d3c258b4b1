package clickactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.model.s10.launcher.R;

import app.clicks2.SearchWidgetView;

/** Kind 1: the search widget's logo without background opens the web search app. */
public final class IndexedClickListener implements View.OnClickListener {
    final Object target;
    final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            try {
                ((SearchWidgetView) target).launchIntent(v, new Intent(Intent.ACTION_WEB_SEARCH), "onClickLogo");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(v.getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
