package app.gallery;

import com.model.s.launcher.widget.ComposeWidgetView$configGallery$1$1;

/** A home screen's pending gallery pick: who gets the photo. */
public final class GalleryConfig {
    public ComposeWidgetView$configGallery$1$1 pickCallback;
}
