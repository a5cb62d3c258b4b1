package androidx.profileinstaller;

import android.content.Context;

import ads.AdManager;

/**
 * Background work with a context. Mode 1: the ad manager preloads its ads (for the native ad pool).
 */
public final class f_2 implements Runnable {

    public final Context context;
    public final int mode;

    public f_2(Context context, int mode) {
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
