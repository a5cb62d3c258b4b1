/*
 * Queries the launcher activities, sorts them by label, keeps them in the static appItems and
 * shows their labels in a multiple-choice list. A tap flips the row's check and goes through
 * setSelected(), which writes the flag into the matching AppItem, and getSelectedApps() reads the
 * flags back. Subclasses override setSelected() to react to each change.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.clicks.MultiScreenClickListener;
import app.clicks.IconBridge;
import app.selection.AppItem;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps, each with a tick box; the ticks live in appItems. The title comes
 * from the extra "title".
 */
public class SelectAppsActivity extends Activity {

    /**
     * Static, so each onCreate replaces it and every instance shares it; list positions index into
     * it because the labels are built from it in the same order.
     */
    public static List<AppItem> appItems;
    public String title;
    public TextView titleView;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_apps_activity);
        titleView = findViewById(R.id.select_apps_title);
        title = getIntent().getStringExtra("title");
        // With no "title" extra, the default string resource is used.
        titleView.setText(title != null ? title : getString(R.string.select_apps_title));
        appItems = loadApps(this);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppItem item : appItems) {
            labels.add(item.label);
        }
        listView = findViewById(R.id.select_apps_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        findViewById(R.id.select_apps_cancel).setOnClickListener(new MultiScreenClickListener(this, 16));
        // The list has already toggled the row when this runs, so isItemChecked gives the new
        // state.
        listView.setOnItemClickListener((parent, view, position, id) -> setSelected(position, listView.isItemChecked(position)));
    }

    /** The launchable apps, by name. */
    public static List<AppItem> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppItem> apps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            apps.add(new AppItem(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), info.loadLabel(pm)));
        }
        // Ignoring case, "calendar" sorts before "Camera" because "cal" precedes "cam".
        apps.sort((a, b) -> a.label.toString().compareToIgnoreCase(b.label.toString()));
        return apps;
    }

    protected void setSelected(int position, boolean selected) {
        // Sets the model first and the list row second, so the two agree even when this is called
        // from code rather than a tap; a new IconBridge then updates the selection count.
        appItems.get(position).selected = selected;
        listView.setItemChecked(position, selected);
        new IconBridge(this).updateSelectionCount();
    }

    /** The components of the ticked apps. */
    public ArrayList<ComponentName> getSelectedApps() {
        // Follows appItems order (by label), not the order of ticking; the list is empty when
        // nothing is ticked.
        ArrayList<ComponentName> selected = new ArrayList<>();
        for (AppItem item : appItems) {
            if (item.selected) {
                selected.add(item.componentName);
            }
        }
        return selected;
    }
}
