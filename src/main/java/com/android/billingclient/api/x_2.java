package com.android.billingclient.api;

import android.graphics.drawable.Drawable;

import com.da.config.activity.AppRecommendActivity;
import com.model.s10.launcher.R;

import java.io.File;

import app.clicks2.PolygonTriangulator;

/** The app's own Runnable (kind, owner, file), placed here: 4 shows the cached promo picture. */
public final class x_2 implements Runnable {
    private final Object owner;
    private final File file;

    public x_2(int kind, Object owner, Object file, boolean unused) {
        this.owner = owner;
        this.file = (File) file;
    }

    @Override
    public void run() {
        AppRecommendActivity activity = (AppRecommendActivity) ((PolygonTriangulator) owner).extra;
        if (file != null && file.exists()) {
            activity.findViewById(R.id.promo_card).setBackground(Drawable.createFromPath(file.getPath()));
        }
    }
}
