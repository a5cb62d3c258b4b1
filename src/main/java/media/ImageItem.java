package media;

import android.net.Uri;

/** A picture or video of the device's media store; type 1 is a picture, 2 a video. */
public class ImageItem {
    public final String path;
    public final long dateAdded;
    public final String name;
    public final int type;
    public final Uri uri;

    public ImageItem(String path, long dateAdded, String name, int type, Uri uri) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.name = name;
        this.type = type;
        this.uri = uri;
    }
}
