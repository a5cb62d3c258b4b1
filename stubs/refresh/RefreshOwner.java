/*
 * Renamed Glide internal (DiskCache.Writer): what a disk cache writes, only passed through here.
 */
package refresh;

public interface RefreshOwner {
}
