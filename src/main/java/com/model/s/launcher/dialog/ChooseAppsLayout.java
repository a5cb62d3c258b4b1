/*
 * A dark vertical panel holding a set-as-default check box and an app grid. setApps fills the grid
 * and passes each tap to the caller's listener with the tapped position, which indexes the same
 * list; the caller reads isSetDefault for the box's state.
 */
package com.model.s.launcher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.model.launcher.AppInfo;
import com.model.launcher.BubbleTextView;
import com.model.s10.launcher.R;

import java.util.List;

/**
 * Lets the user pick an app for a shortcut whose own app cannot start; with "set as default"
 * ticked, the shortcut keeps the picked app.
 */
public class ChooseAppsLayout extends LinearLayout {

    private final CheckBox mSetDefault;
    private final GridView mGrid;

    public ChooseAppsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Alpha 230 of 255 makes the dark grey about 90% opaque, so the screen behind shows only
        // faintly.
        setBackgroundColor(Color.argb(230, 32, 32, 32));
        // The layout is inflated into this view first, so the findViewById calls after it can find
        // the check box and the grid.
        View.inflate(context, R.layout.choose_apps_layout, this);
        mSetDefault = findViewById(R.id.choose_apps_set_default);
        mGrid = findViewById(R.id.choose_apps_grid);
    }

    public boolean isSetDefault() {
        return mSetDefault.isChecked();
    }

    public void setApps(final List<AppInfo> apps, AdapterView.OnItemClickListener listener) {
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled BubbleTextView or makes a new one; refilling it every time
                // keeps a reused icon from showing the app it held before.
                BubbleTextView icon = convertView instanceof BubbleTextView ? (BubbleTextView) convertView : new BubbleTextView(getContext());
                icon.applyFromApplicationInfo(apps.get(position));
                return icon;
            }
        });
        mGrid.setOnItemClickListener(listener);
    }
}
