/*
 * Sets a downloaded promo picture as the background of an AppRecommendActivity's promo card. The
 * activity comes from the extra of the PolygonTriangulator passed as owner, and file must be a
 * File.
 */
package com.da.config.activity;

import android.graphics.drawable.Drawable;

import com.model.s10.launcher.R;

import java.io.File;

import app.clicks2.PolygonTriangulator;

/** Mode 4: AppRecommendActivity's promo picture is downloaded, and its card shows the cached file. */
public final class PromoPictureTask implements Runnable {
    private final Object owner;
    private final File file;

    public PromoPictureTask(int mode, Object owner, Object file, boolean unused) {
        this.owner = owner;
        this.file = (File) file;
    }

    @Override
    public void run() {
        AppRecommendActivity activity = (AppRecommendActivity) ((PolygonTriangulator) owner).extra;
        // A null, missing or deleted file leaves the card unchanged.
        if (file != null && file.exists()) {
            activity.findViewById(R.id.promo_card).setBackground(Drawable.createFromPath(file.getPath()));
        }
    }
}
