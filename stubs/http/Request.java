/* OkHttp's Request, renamed: headers and cache control. */
package http;

public class Request {
    public okhttp3.Headers headers;
    public CacheControl cacheControl;

    public Request(okhttp3.Request real) { headers = real.headers(); }
}
