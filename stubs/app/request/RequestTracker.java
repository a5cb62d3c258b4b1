/* Glide's RequestTracker, renamed. */
package app.request;

public class RequestTracker extends com.bumptech.glide.manager.RequestTracker {
}
