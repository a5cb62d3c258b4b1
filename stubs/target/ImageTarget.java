/*
 * Renamed Glide internal (the target an image request loads into); the app's load listeners are
 * handed it but read nothing from it.
 */
package target;

public interface ImageTarget {
}
