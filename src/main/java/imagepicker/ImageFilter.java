package imagepicker;

import android.content.Context;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

/** Keeps the pictures a selector can show: those with a file, and GIFs only when asked for. */
public final class ImageFilter {

    public static List<Image> filter(Context context, ArrayList<Image> images, boolean withGif) {
        List<Image> kept = new ArrayList<>();
        for (Image image : images) {
            if (image.path != null && (withGif || !image.path.toLowerCase().endsWith(".gif"))) {
                kept.add(image);
            }
        }
        return kept;
    }
}
