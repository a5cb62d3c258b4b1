/* Glide's SourceGenerator, renamed, as its fetch callback sees it. */
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

public class SourceGenerator {
    public LoadData loadData;
    public Key originalKey;
    public Object dataToCache;
    public Helper helper = new Helper();
    public Callback callback;

    public static class Helper {
        /**
         * Fixed at AUTOMATIC here; Glide takes it from each request's options.
         */
        public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    }

    public interface Callback {
        void onFetchFailed(Key key, Exception e, DataFetcher fetcher, DataSource source);
        void reschedule();
        void onFetchReady(Key key, Object data, DataFetcher fetcher, DataSource source, Key originalKey);
    }
}
