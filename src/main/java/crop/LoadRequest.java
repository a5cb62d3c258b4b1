package crop;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

/** One image load of the cropper: the picture to open and, once opened, its decoder. */
public class LoadRequest {
    public final Uri uri;
    public BitmapRegionDecoder result;

    public LoadRequest(Uri uri) {
        this.uri = uri;
    }
}
