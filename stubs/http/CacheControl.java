/* OkHttp's CacheControl, renamed, parsed by OkHttp. */
package http;

/**
 * Drops no-cache, max-stale and OkHttp's other directives.
 */
public class CacheControl {
    public final int maxAgeSeconds;
    public final boolean isPublic, isPrivate, noStore;

    CacheControl(okhttp3.CacheControl real) {
        maxAgeSeconds = real.maxAgeSeconds();
        isPublic = real.isPublic();
        isPrivate = real.isPrivate();
        noStore = real.noStore();
    }

    public static CacheControl parse(okhttp3.Headers headers) { return new CacheControl(okhttp3.CacheControl.parse(headers)); }
}
