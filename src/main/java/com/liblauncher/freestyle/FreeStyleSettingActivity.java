/*
 * Loads a widget's settings from FreeStylePrefs and shows them in a list, two seek bars, a
 * checkbox and a preview ItemView. Each preference key is the widget id followed by the name. The
 * selector is a SelectorAdapter, or a CustomThemeSelector when a saved selection exists; either
 * way it also serves as the list's adapter. A style chosen in FreeStyleSelectStyleActivity comes
 * back through onActivityResult into the selector and the preview. finish always broadcasts a
 * widget-create intent to this package.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liblauncher.compat.ComponentKey;
import com.model.s10.launcher.R;

import java.util.ArrayList;

import app.freestyle.CustomThemeSelector;
import app.freestyle.FreeStylePrefs;
import app.freestyle.SelectorAdapter;
import app.freestyle.ThemeSelector;
import app.freestylewidget.ItemView;

/**
 * A free-style widget's settings: its apps, style, shape and icon sizes and titles, with a preview.
 * On closing it asks the widget to reload.
 */
public class FreeStyleSettingActivity extends Activity {
    /**
     * Zero when the intent lacks appWidgetId.
     */
    public int widgetId;
    public ThemeSelector selector;
    public ArrayList<ComponentKey> styleConfig;
    public SeekBar shapeSizeBar;
    public SeekBar iconSizeBar;
    public boolean showAppTitle;
    public ItemView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting);
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        SharedPreferences prefs = FreeStylePrefs.prefs(this);
        styleConfig = FreeStylePrefs.getConfig(this, widgetId);
        // Widget 7, for example, reads the key 7free_style_switch_pattern.
        int pattern = prefs.getInt(widgetId + "free_style_switch_pattern", 0);
        String selection = FreeStylePrefs.getSelection(this, widgetId);
        // An empty selection means no custom theme; otherwise the JSON is parsed into a generic
        // object.
        selector = selection.isEmpty() ? new SelectorAdapter(this, styleConfig, pattern)
                : new CustomThemeSelector(this, styleConfig, pattern, new Gson().fromJson(selection, Object.class));
        RecyclerView apps = findViewById(R.id.free_style_apps);
        apps.setLayoutManager(new LinearLayoutManager(this));
        // Both selector kinds must be SelectorAdapters for this cast to hold.
        apps.setAdapter((SelectorAdapter) selector);
        shapeSizeBar = findViewById(R.id.free_style_shape_size);
        // The bars show size minus 80, so the default 130 appears as progress 50.
        shapeSizeBar.setProgress(prefs.getInt(widgetId + "free_style_shape_size", 130) - 80);
        iconSizeBar = findViewById(R.id.free_style_icon_size);
        iconSizeBar.setProgress(prefs.getInt(widgetId + "free_style_icon_size", 130) - 80);
        CheckBox title = findViewById(R.id.free_style_title);
        showAppTitle = prefs.getBoolean(widgetId + "free_style_enable_app_title", false);
        title.setChecked(showAppTitle);
        // The field follows the checkbox as it changes.
        title.setOnCheckedChangeListener((button, checked) -> showAppTitle = checked);
        preview = new ItemView(this, widgetId);
        ((FrameLayout) findViewById(R.id.free_style_preview)).addView(preview);
        preview.setOnClickListener(new app.clicks.ActionClickListener(preview, 10));
        findViewById(R.id.ok).setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 12));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the style screen is applied; a cancelled one, whose data may
        // be null, is skipped.
        if (requestCode == FreeStyleSelectStyleActivity.REQUEST_STYLE && resultCode == RESULT_OK) {
            ((SelectorAdapter) selector).switchPattern = data.getIntExtra("style", 0);
            preview.currentStyle = ((SelectorAdapter) selector).switchPattern;
            // Makes the preview measure and lay out again with the new style.
            preview.requestLayout();
        }
    }

    @Override
    public void finish() {
        // setPackage keeps the broadcast within this app; it is sent on every finish, even with
        // nothing changed.
        sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")
                .putExtra("appWidgetId", widgetId).setPackage(getPackageName()));
        super.finish();
    }
}
