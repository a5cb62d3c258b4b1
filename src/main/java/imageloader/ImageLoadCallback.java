package imageloader;

import java.util.List;

import media.ImageItem;

/** Receives the pictures the gallery loader found, newest first. */
public interface ImageLoadCallback {
    void onImagesLoaded(List<? extends ImageItem> images);
}
