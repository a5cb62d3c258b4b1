package app.gallery;

import com.model.s.launcher.widget.ComposeWidgetPickCallback;

/** A home screen's pending gallery pick: who gets the photo. */
public final class GalleryConfig {
    public ComposeWidgetPickCallback pickCallback;
}
