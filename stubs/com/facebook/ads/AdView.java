/* Stand-in for Facebook Audience Network's AdView (not rebuilt). */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
