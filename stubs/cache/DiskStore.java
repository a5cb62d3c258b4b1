/*
 * Renamed Glide internal (engine.cache.DiskCache): get and put of a disk cache.
 */
package cache;

import java.io.File;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

public interface DiskStore {

    File getCacheFile(Key key);

    void writeTo(Key key, DiskCache.Writer writer);
}
