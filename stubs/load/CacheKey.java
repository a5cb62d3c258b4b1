/*
 * Renamed Glide internal (load.Key): a cache key, only passed through here.
 */
package load;

public interface CacheKey {
}
