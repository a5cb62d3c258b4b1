package com.model.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.AppItem;

import com.model.s10.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Chooses the most-used apps: the chosen ones above, the others below to add from, at least
 * mMinSelected and at most mMaxSelected. Done answers with the chosen components under
 * "intent_key_apps"; the guide's page on top closes it without a choice.
 */
public class IOSSelectUsedAppsActivity extends FragmentActivity
        implements MostUsedListAdapter.UpdateControls, MostUsedMoreListAdapter.UpdateControls {

    public static int mMinSelected = 4;
    public static int mMaxSelected = 8;
    public final HashSet<ComponentName> select = new HashSet<>();
    public final ArrayList selectedInfos = new ArrayList<AppInfo>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    public TextView selectAppsNumber;
    MostUsedListAdapter selectedAdapter;
    MostUsedMoreListAdapter unselectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_select_used_apps);
        IconCache icons = LauncherAppState.getInstance(this).getIconCache();
        for (AppItem app : SelectAppsActivity.loadApps(this)) {
            unselectedInfos.add(new AppInfo(app.componentName, app.label, icons.getIcon(app.componentName)));
        }
        selectedAdapter = new MostUsedListAdapter(selectedInfos, false);
        selectedAdapter.mCallback = this;
        unselectedAdapter = new MostUsedMoreListAdapter(unselectedInfos, selectedInfos, false);
        unselectedAdapter.mCallback = this;
        RecyclerView selected = findViewById(R.id.selected_apps);
        selected.setLayoutManager(new LinearLayoutManager(this));
        selected.setAdapter(selectedAdapter);
        RecyclerView unselected = findViewById(R.id.unselected_apps);
        unselected.setLayoutManager(new LinearLayoutManager(this));
        unselected.setAdapter(unselectedAdapter);
        selectAppsNumber = findViewById(R.id.select_apps_number);
        selectAppsNumber.setText(String.format(getString(R.string.guide_select_most_used_apps_select), 0));
        selectAppsNumber.setTextColor(Color.RED);
        findViewById(R.id.select_apps_done).setOnClickListener(v -> {
            if (selectedInfos.size() >= mMinSelected) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(select)));
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ios_guide_container, new IOSGuideFragmentFour()).commit();
        }
    }
}
