/*
 * Renamed Glide internal (engine.cache.DiskCache): get and put of a disk cache.
 */
package cache;

import java.io.File;

import load.CacheKey;
import refresh.RefreshOwner;

public interface DiskStore {

    File getCacheFile(CacheKey key);

    void writeTo(CacheKey key, RefreshOwner writer);
}
