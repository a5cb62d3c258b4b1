/* OkHttp's Response, renamed, handed on to OkHttp's. */
package http;

public class Response {
    public final int code;
    private final okhttp3.Response real;

    public Response(okhttp3.Response real) {
        this.real = real;
        code = real.code();
    }

    public String header(String name) { return real.header(name); }
    /**
     * New copy each call; OkHttp caches one.
     */
    public CacheControl cacheControl() { return new CacheControl(real.cacheControl()); }
}
