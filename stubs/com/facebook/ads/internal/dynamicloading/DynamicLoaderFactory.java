/* Stand-in for Facebook Audience Network's code loader. */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) { return new DynamicLoaderFactory(); }
    public MediaView.Api createMediaViewApi() { return new MediaView.Api(); }
}
