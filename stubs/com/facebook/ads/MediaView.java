/* Stand-in for Facebook Audience Network's MediaView: shows no media. */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.AdComponentFrameLayout;

public class MediaView extends AdComponentFrameLayout {
    public Object mAdComponentViewApi;
    public Api mMediaViewApi;
    public final Params mConstructorParams;

    public MediaView(Context context) {
        super(context);
        // mMediaViewApi stays null here; the library's constructor creates one and initializes it
        // with these params.
        mConstructorParams = new Params(context);
    }

    public void attachAdComponentViewApi(Object api) { mAdComponentViewApi = api; }

    public static class Api {
        public void initialize(Params params, MediaView view) { }
    }

    public static class Params {
        private final Context context;
        Params(Context context) { this.context = context; }
        public Context getContext() { return context; }
    }
}
