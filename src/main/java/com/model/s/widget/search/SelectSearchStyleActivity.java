package com.model.s.widget.search;

import android.app.Activity;
import android.os.Bundle;

import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;

/** Chooses the look of a search widget being added: the enhanced bar or the plain search bar. */
public class SelectSearchStyleActivity extends Activity {
    public int appWidgetId;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_search_style);
        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
        findViewById(R.id.enhanced_search_style).setOnClickListener(new MultiScreenClickListener(this, 4));
        findViewById(R.id.google_search_style).setOnClickListener(new MultiScreenClickListener(this, 4));
    }
}
