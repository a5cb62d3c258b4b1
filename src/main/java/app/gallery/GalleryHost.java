package app.gallery;

import com.model.launcher.Launcher;

import java.util.WeakHashMap;

/** The gallery picks of the home screens: the request code and each home screen's pending pick. */
public final class GalleryHost {
    public static final int REQUEST_PICK_PHOTO = 21;
    public static final WeakHashMap<Launcher, GalleryConfig> galleryConfigs = new WeakHashMap<>();
}
