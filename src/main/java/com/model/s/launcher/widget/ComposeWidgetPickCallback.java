package com.model.s.launcher.widget;

import android.net.Uri;

/** Hands the photo picked from the gallery to the compose widget that asked for it. */
public final class ComposeWidgetPickCallback {
    private final ComposeWidgetView view;

    public ComposeWidgetPickCallback(ComposeWidgetView view) {
        this.view = view;
    }

    public void onImagePicked(Uri uri) {
        view.setPhoto(uri);
    }
}
