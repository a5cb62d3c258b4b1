package request;

import target.ImageTarget;

/** Hears how an image load ended. */
public interface LoadListener {
    void onLoadFailed(ImageTarget target);

    void onResourceReady(Object resource, ImageTarget target);
}
