package nativecache;

import java.util.ArrayList;

/**
 * The native ads kept ready for the native ad pool.
 */
public final class NativeAdCache {

    public static final ArrayList entries = new ArrayList();
}
