package com.da.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** Recommends one of the developer's own apps, named by the extras "package", "title" and "url". */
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
        recommendApp.packageName = intent.getStringExtra("package");
        recommendApp.title = intent.getStringExtra("title");
        recommendApp.url = intent.getStringExtra("url");
        setContentView(R.layout.app_recommend);
        ((TextView) findViewById(R.id.promo_title)).setText(recommendApp.title);
        findViewById(R.id.promo_get).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.packageName))));
        findViewById(R.id.promo_close).setOnClickListener(v -> finish());
    }
}
