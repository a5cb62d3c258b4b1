package app.themepreview;

import ripple.OnCompleteListener;

/** Told when a store ripple view's animation has ended (the store's tabs switch on it), or a wallpaper screen changed. */
public interface Refreshable extends OnCompleteListener {
    default void markWallpaperChanged() {
    }

    default void refreshView() {
    }
}
