package nativecache;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The native ads kept ready for the native ad pool, and the files downloaded for ads and promos.
 */
public final class NativeAdCache {

    public static final ArrayList entries = new ArrayList();

    /** The cached download of the URL. */
    public static File getFile(Context context, String url) {
        return new File(new File(context.getCacheDir(), "ad_cache"), Integer.toHexString(url.hashCode()));
    }
}
