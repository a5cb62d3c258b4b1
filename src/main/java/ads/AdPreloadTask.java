package ads;

import android.content.Context;

/**
 * Background work with a context. Mode 1: the ad manager preloads its ads (for the native ad pool).
 */
public final class AdPreloadTask implements Runnable {

    public final Context context;
    public final int mode;

    public AdPreloadTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                AdManager.get(context).preload(context);
                break;
        }
    }
}
