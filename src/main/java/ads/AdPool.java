/*
 * An ad slot whose load empties its list, hands a preload task to a background executor and copies
 * the current native ad cache entries into the list; errors from either step are printed and
 * swallowed.
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import constants.AdConstants;
import executor.BackgroundExecutor;
import nativecache.NativeAdCache;

public final class AdPool extends AdSlot {

    public int pendingCount = 0;
    public final ArrayList ads = new ArrayList();

    public AdPool() {
        super();
    }

    @Override
    public final void load(Context ctx) {
        this.toString();
        HashMap map = AdConstants.values;

        ads.clear();
        try {
            BackgroundExecutor.execute(new AdPreloadTask(ctx, 1));
            ads.addAll(NativeAdCache.entries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isReady() {
        // Both conditions must hold, so three ads with pendingCount 0 still give false.
        return this.ads.size() > 0 && this.pendingCount > 0;
    }

    @Override
    public final Object getAd() {
        this.toString();
        HashMap map = AdConstants.values;
        return null;
    }
}
