/*
 * Stand-in for ironSource's demand-only banner layout (ironSource is not rebuilt): the frame a
 * banner is put in; field a holds the banner view it shows.
 */
package com.ironsource.mediationsdk.demandOnly;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ISDemandOnlyBannerLayout extends FrameLayout {

    public View a;

    public ISDemandOnlyBannerLayout(Context context) {
        super(context);
    }
}
