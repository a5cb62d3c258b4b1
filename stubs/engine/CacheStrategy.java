/* Glide's DiskCacheStrategy, renamed. */
package engine;

import com.bumptech.glide.load.DataSource;

public class CacheStrategy {
    public boolean isDataCacheable(DataSource source) {
        return source == DataSource.REMOTE;
    }
}
