/*
 * Builds the drawer settings from XML and adds a PreviewPreference ahead of them that shows the
 * drawer's current background colour. The grid row opens a dialog seeded with the saved rows and
 * columns; its OK handler saves the picked values and rewrites the summary, and its cancel handler
 * only dismisses. CustomColorChangeListener reaches this activity through a
 * Folder.PreferenceChangeDispatcher to save a newly picked colour and repaint the swatch.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.BaseSettingActivity;
import com.model.s10.launcher.R;

/**
 * The app drawer's settings: background style, layout, sort order and grid.
 */
public class ABCDrawerPrefActivity extends BaseSettingActivity {

    PreviewPreference mPreviewPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.drawer_setting);
        mPreviewPreference = new PreviewPreference(this);
        mPreviewPreference.setTitle(R.string.pref_drawer_preview);
        // Order -1 sorts the preview before the preferences loaded from XML.
        mPreviewPreference.setOrder(-1);
        mPreviewPreference.setmPreviewColor(AppsCustomizeTabHost.getStyleColor(this, SettingData.getDrawerBgColorStyle(this)));
        getPreferenceScreen().addPreference(mPreviewPreference);
        findPreference("pref_drawer_bg_color_style").setOnPreferenceChangeListener(new Folder.PreferenceChangeDispatcher(this, 1));
        Preference grid = findPreference("pref_drawer_grid");
        // The summary reads rows first, e.g. 5 rows and 4 columns show "5 x 4".
        grid.setSummary(SettingData.getDrawerGridRow(this) + " x " + SettingData.getDrawerGridColumn(this));
        grid.setOnPreferenceClickListener(p -> {
            showGridDialog(R.string.pref_drawer_grid, SettingData.getDrawerGridRow(this), SettingData.getDrawerGridColumn(this), 0);
            return true;
        });
    }

    public static com.android.colorpicker.ColorPickerPreference getLabelColorPreference(ABCDrawerPrefActivity activity) {
        return (com.android.colorpicker.ColorPickerPreference) activity.findPreference("pref_drawer_icon_label_color");
    }

    public static PreviewPreference getPreviewPreference(ABCDrawerPrefActivity activity) {
        return activity.mPreviewPreference;
    }

    /** Drawer grid dialog's OK. */
    public static void onDrawerSettingDialogClick(ABCDrawerPrefActivity setting, Activity activity, DialogInterface dialog) {
        // The picked numbers are saved before the summary is rewritten, so the row shows what was
        // stored.
        int rows = pickedValue(dialog, R.id.grid_rows);
        int columns = pickedValue(dialog, R.id.grid_columns);
        SettingData.setDrawerGrid(activity, rows, columns);
        setting.findPreference("pref_drawer_grid").setSummary(rows + " x " + columns);
        dialog.dismiss();
    }

    /** Drawer grid dialog's cancel. */
    public static void onDrawerDialogClick(ABCDrawerPrefActivity setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    /** Shows the drawer's background colour beside its title. */
    public static class PreviewPreference extends Preference {

        private int mPreviewColor;

        public PreviewPreference(Context context) {
            super(context);
        }

        public void setmPreviewColor(int color) {
            // notifyChanged makes the list rebind this row, so onBindView paints the new colour.
            mPreviewColor = color;
            notifyChanged();
        }

        @Override
        protected void onBindView(View view) {
            super.onBindView(view);
            ViewGroup frame = view.findViewById(android.R.id.widget_frame);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(mPreviewColor);
            // Binding can run many times on the same view, so the old swatch is removed before a
            // new 96 by 96 px one is added; the frame is made visible in case the layout hides it.
            frame.removeAllViews();
            frame.addView(swatch, new ViewGroup.LayoutParams(96, 96));
            frame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode 1: the custom drawer colour picked in the drawer settings (from the picker of
     * Folder.PreferenceChangeDispatcher) is saved and previewed.
     */
    static final class CustomColorChangeListener implements Preference.OnPreferenceChangeListener {
        public final int mode;
        final Object target;

        CustomColorChangeListener(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // target has to be a Folder.PreferenceChangeDispatcher whose own target is this
            // activity, and newValue an Integer colour; either cast fails otherwise.
            ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity) ((Folder.PreferenceChangeDispatcher) target).target;
            SettingData.setDrawerIconBgColor(activity, (Integer) newValue);
            // The preview is only repainted when it exists; returning true lets the preference
            // keep the new value.
            if (ABCDrawerPrefActivity.getPreviewPreference(activity) != null) {
                ABCDrawerPrefActivity.getPreviewPreference(activity).setmPreviewColor((Integer) newValue);
            }
            return true;
        }
    }
}
