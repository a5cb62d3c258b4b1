/* Glide's DiskCacheStrategy, renamed. */
package engine;

import load.DataSource;

public class CacheStrategy {
    public boolean isDataCacheable(DataSource source) {
        return source == DataSource.REMOTE;
    }
}
