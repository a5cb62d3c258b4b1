/*
 * Builds a promo screen for another app from three intent extras. The title goes into the text
 * view, and the get and close buttons receive their click handlers. When a url is given, its
 * picture is downloaded into the NativeAdCache file chosen for that url. On success, the file's
 * path is passed to back() of a PolygonTriangulator that holds this activity.
 */
package com.da.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lib.request.Request;
import com.model.s10.launcher.R;

import java.io.File;

import app.clicks2.ClickHandler;
import app.clicks2.PolygonTriangulator;
import app.rahmen.widget.ActionClickListener;
import nativecache.NativeAdCache;

/**
 * Recommends one of the developer's own apps, named by the extras "package", "title" and "url"
 * (its promo picture, shown once downloaded).
 */
public class AppRecommendActivity extends Activity {

    /** The recommended app: its package, its name and the address of its promo picture. */
    public static final class RecommendApp {
        public String packageName;
        public String title;
        public String url;
    }

    public final RecommendApp recommendApp = new RecommendApp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras leave these fields null. A null title shows empty text, and a null url
        // skips the download.
        recommendApp.packageName = intent.getStringExtra("package");
        recommendApp.title = intent.getStringExtra("title");
        recommendApp.url = intent.getStringExtra("url");
        setContentView(R.layout.app_recommend);
        ((TextView) findViewById(R.id.promo_title)).setText(recommendApp.title);
        findViewById(R.id.promo_get).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.promo_close).setOnClickListener(new ClickHandler(this, 5));
        if (recommendApp.url != null) {
            // The target file is chosen from the url, so the same url always maps to the same
            // cache file.
            Request.download(this, recommendApp.url, NativeAdCache.getFile(this, recommendApp.url), new Request.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    new PolygonTriangulator(AppRecommendActivity.this, AppRecommendActivity.this, 0).back(file.getPath());
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }
}
