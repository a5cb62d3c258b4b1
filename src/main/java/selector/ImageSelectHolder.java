package selector;

import com.gallery.imageselector.ImageSelectorActivity;

/** Hands an image selector to the task that shows its first load. */
public class ImageSelectHolder {
    public final ImageSelectorActivity activity;

    public ImageSelectHolder(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
