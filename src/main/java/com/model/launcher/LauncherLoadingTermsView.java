/*
 * Shows the first-start terms as a clickable frame inflated from its layout, with accept and
 * decline buttons wired to their listeners. It then starts a TermsViewTask for this view.
 * Accepting stores the answer, removes the view and starts the background setup.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.launcher.TermsViewTask;
import com.model.s10.launcher.R;

/**
 * The terms the user accepts on the first start, shown over the home screen.
 */
public class LauncherLoadingTermsView extends FrameLayout {

    public LauncherLoadingTermsView(Context context) {
        super(context);
        View.inflate(context, R.layout.launcher_loading_terms_view, this);
        // A clickable view consumes the touches it gets, so taps on the frame do not fall through
        // to the home screen beneath it.
        setClickable(true);
        findViewById(R.id.terms_accept).setOnClickListener(new LauncherModel.TermsAcceptListener(this));
        findViewById(R.id.terms_decline).setOnClickListener(new DockGesturesInfo.ClickDispatcher(this, 3));
        new TermsViewTask(this).start();
    }

    /**
     * The cast holds only when the view was built with an Activity context; any other context
     * throws ClassCastException.
     */
    public static Activity getHostActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }

    public static Context getHostContext(LauncherLoadingTermsView view) {
        return view.getContext();
    }
}
