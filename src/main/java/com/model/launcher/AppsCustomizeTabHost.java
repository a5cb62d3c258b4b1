/*
 * Hosts the drawer pane and wires up its bar. The sort, colour and layout buttons each open a
 * picker whose choice is written through Folder's preference dispatchers, and after the sort
 * button's choice the apps are laid out again. applySettings pushes the current settings into the
 * pane in a fixed order: the colour-sort flag and icon, the background, the orientation and then
 * the sort, so the pages are rebuilt under the new mode. A broadcast receiver, registered only
 * while the view is attached, opens the custom-order editor. The static accessors hand the pane
 * and context to other code.
 */
package com.model.launcher;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

/**
 * The app drawer: the apps pane over its background, with the bar at its bottom. It shows the
 * drawer settings (background style, layout, sort, hidden apps).
 */
public class AppsCustomizeTabHost extends FrameLayout {

    /**
     * Found in onFinishInflate; every method below relies on it having been set there.
     */
    AppsCustomizePagedView mAppsCustomizePane;
    ImageView mColorSortView;
    View mNavBar;
    /**
     * Any broadcast carrying the package's ".customSort" action starts the custom-order editor
     * activity.
     */
    private final BroadcastReceiver mCustomSortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getContext().startActivity(new Intent(context, DraggableGridViewPagerTestActivity.class));
        }
    };

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizePane = findViewById(R.id.apps_customize_content);
        mColorSortView = findViewById(R.id.color_sort);
        mNavBar = findViewById(R.id.drawer_nav_bar);
        findViewById(R.id.drawer_sort).setOnClickListener(new SortButtonListener(this));
        findViewById(R.id.drawer_color).setOnClickListener(new ColorButtonListener(this));
        // Layout button: the entry at the chosen index of drawer_orientations is passed as the new
        // value to MenuPreferenceChangeDispatcher mode 2.
        findViewById(R.id.drawer_layout).setOnClickListener(v -> new AlertDialog.Builder(getContext()).setTitle(R.string.pref_drawer_orientation)
                .setItems(R.array.drawer_orientations, (d, which) -> new Folder.MenuPreferenceChangeDispatcher(this, 2).onPreferenceChange(null,
                        getResources().getStringArray(R.array.drawer_orientations)[which])).show());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Picking the custom order again opens its editor.
        ContextCompat.registerReceiver(getContext(), mCustomSortReceiver,
                new IntentFilter(getContext().getPackageName() + ".customSort"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow, so the receiver is live only while
        // the drawer is attached.
        getContext().unregisterReceiver(mCustomSortReceiver);
    }

    /** Applies the drawer settings; the launcher calls it as it shows the drawer. */
    void applySettings() {
        Context context = getContext();
        int sort = SettingData.getAppsSort(context);
        // Colour sort is on only for sort 5 together with the "N Style" orientation; sort 5 in any
        // other orientation keeps the pane's given order.
        setColorSortEnabled(this, sort == 5 && "N Style".equals(SettingData.getDrawerOrientation(context)));
        // The icon shows as selected for sort 5 whatever the orientation.
        mColorSortView.setImageResource(sort == 5 ? R.drawable.ic_color_sort_select : R.drawable.ic_color_sort_unselect);
        updateBackground();
        // The orientation comes first: it resets to page 0 and requests layout, and the sort
        // refresh then rebuilds the pages.
        mAppsCustomizePane.refreshAppsViewAfterChangeOrientation();
        mAppsCustomizePane.refreshAppsViewAfterChangeSort();
    }

    /** The background of the drawer's style: the blurred wallpaper or the style's colour. */
    void updateBackground() {
        Context context = getContext();
        String style = SettingData.getDrawerBgColorStyle(context);
        // The blurred wallpaper file is decoded only for the "Blur wallpaper" style. If decoding
        // fails, blur is null and that style's black is used instead.
        Bitmap blur = "Blur wallpaper".equals(style) ? BitmapFactory.decodeFile(WallpaperUtils.getBlurFile(context).getPath()) : null;
        if (blur != null) {
            setBackground(new BitmapDrawable(getResources(), blur));
        } else {
            setBackgroundColor(getStyleColor(context, style));
        }
    }

    /**
     * Maps each known style name to an ARGB colour. "Custom" reads the stored colour, and any
     * other name gets translucent black 0x60000000, with alpha 96 of 255.
     */
    static int getStyleColor(Context context, String style) {
        switch (style) {
            case "Light":
                return 0xFFF2F2F2;
            case "Transparent":
                // White RGB at alpha 0, so the content beneath shows fully.
                return 0x00FFFFFF;
            case "Blur wallpaper":
                return 0xFF000000;
            case "Custom":
                return SettingData.getDrawerBgColor(context);
            default:
                return 0x60000000;
        }
    }

    public static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    /** Colour sort orders the apps by their icon's colour while the sort is 5. */
    public static void setColorSortEnabled(AppsCustomizeTabHost host, boolean enabled) {
        // Only the flag is set; it takes effect at the next refreshAppsViewAfterChangeSort.
        host.mAppsCustomizePane.mColorSort = enabled;
    }

    /** The view whose bottom inset keeps the apps above the bar. */
    public static AppsCustomizePagedView getInsetView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    public static View getContentView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    /**
     * The drawer's sort button: the chosen sort goes through Folder.PreferenceChangeDispatcher
     * mode 2, then the apps are laid out again.
     */
    static final class SortButtonListener implements View.OnClickListener {
        final AppsCustomizeTabHost host;

        SortButtonListener(AppsCustomizeTabHost host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            // Values and entries are parallel arrays: the index picked in apps_sort_entries
            // selects the stored value from apps_sort_values.
            String[] values = v.getResources().getStringArray(R.array.apps_sort_values);
            new AlertDialog.Builder(v.getContext()).setTitle(R.string.pref_apps_sort).setItems(R.array.apps_sort_entries, (d, which) -> {
                // The value is written before the refresh, which reads the sort setting back.
                new Folder.PreferenceChangeDispatcher(this, 2).onPreferenceChange(null, values[which]);
                host.mAppsCustomizePane.refreshAppsViewAfterChangeSort();
            }).show();
        }
    }

    /**
     * The drawer's colour button: picks the custom background colour
     * (Folder.MenuPreferenceChangeDispatcher mode 1).
     */
    static final class ColorButtonListener implements View.OnClickListener {
        final AppsCustomizeTabHost host;
        /**
         * Recorded on each click, before the picker opens.
         */
        String styleBefore;

        ColorButtonListener(AppsCustomizeTabHost host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            styleBefore = SettingData.getDrawerBgColorStyle(v.getContext());
            ColorPickerPreference colorPicker = new ColorPickerPreference(v.getContext());
            // Keyed pref_drawer_bg_color; the picker starts from the stored drawer colour and
            // shows the hex field and alpha slider.
            colorPicker.setKey("pref_drawer_bg_color");
            colorPicker.showHexField = true;
            colorPicker.showAlphaSlider = true;
            colorPicker.setColor(SettingData.getDrawerBgColor(v.getContext()));
            colorPicker.showPicker();
            // The change listener is attached after showPicker and hands the chosen colour to
            // MenuPreferenceChangeDispatcher mode 1 with this listener.
            colorPicker.setOnPreferenceChangeListener(new Folder.MenuPreferenceChangeDispatcher(this, 1));
        }
    }
}
