/*
 * Shows the themes that carry one label. setUp from WallpaperEachCategoryActivity lays out the
 * shared category screen and returns the extra, then a ThemeFeedView is added to its container and
 * the theme list is filtered off the UI thread and handed to it. A loading dialog covers the wait,
 * with a UiTask posted on the view for ten seconds later. categoryPage, which ThemeTabActivity
 * uses, builds the list of category names whose taps open a screen such as this one.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.Supplier;

import app.ui.UiTask;
import executor.BackgroundExecutor;

/** The store's themes of one category (extra "category"), loaded behind a loading dialog. */
public class ThemeEachCategoryActivity extends Activity {
    public Dialog loadingDialog;
    public ArrayList<ThemeDataBeans> themeList;

    /** A page of the configuration's "category" group; a tap opens the category's screen. */
    static View categoryPage(Activity activity, Supplier<String> config, Class<?> screen) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        // The configuration is fetched off the UI thread and the rows are built back on it, so the
        // page is returned empty and fills in later.
        BackgroundExecutor.execute(() -> {
            String json = config.get();
            activity.runOnUiThread(() -> {
                // Any exception while parsing stops the loop silently, and rows added before it
                // stay on the page.
                try {
                    // This expects {"data":{"category":[...]}} holding strings. For example,
                    // ["Dark","Neon"] gives two rows whose taps pass "Dark" or "Neon" as the
                    // category extra.
                    JSONArray categories = new JSONObject(json).getJSONObject("data").getJSONArray("category");
                    for (int i = 0; i < categories.length(); i++) {
                        TextView row = (TextView) View.inflate(activity, R.layout.theme_more_item, null);
                        row.setText(categories.getString(i));
                        // The extra is read back from the tapped row's text, which is the same
                        // string the row was given.
                        row.setOnClickListener(v -> activity.startActivity(new Intent(activity, screen).putExtra("category", ((TextView) v).getText().toString())));
                        page.addView(row);
                    }
                } catch (Exception e) {
                }
            });
        });
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp sets the content view, so the findViewById calls below depend on it running first.
        String category = WallpaperEachCategoryActivity.setUp(this);
        ThemeFeedView feedView = new ThemeFeedView(this, null);
        ((ViewGroup) findViewById(R.id.fragment)).addView(feedView);
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.store_loading));
        // The task is queued for 10000 ms on the feed view before loading starts, so it is
        // scheduled whatever the load's outcome.
        feedView.postDelayed(new UiTask(this, 19), 10000);
        BackgroundExecutor.execute(() -> {
            ArrayList<ThemeDataBeans> found = new ArrayList<>();
            for (ThemeDataBeans theme : ThemeConfigService.getThemes()) {
                // A null category keeps every theme; otherwise a theme is kept when its labels
                // contain the category.
                if (category == null || theme.labels.contains(category)) {
                    found.add(theme);
                }
            }
            runOnUiThread(() -> {
                themeList = found;
                feedView.setThemes(found);
                // The dialog is dismissed here only when something matched; with no match it stays
                // up past this point.
                if (!found.isEmpty()) {
                    loadingDialog.dismiss();
                }
            });
        });
    }
}
