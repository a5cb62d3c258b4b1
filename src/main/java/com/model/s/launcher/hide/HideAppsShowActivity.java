/*
 * Lists every app from the launcher model with a check box, ticks those in the stored hidden set,
 * and on Done saves the ticked ones as the new hidden set. Labels are added in mApps order, so a
 * list position and an mApps index always name the same app.
 */
package com.model.s.launcher.hide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.launcher.AppInfo;
import com.model.launcher.LauncherAppState;
import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The hidden apps: every app with a check box, checked when it is hidden from the drawer.
 */
public class HideAppsShowActivity extends Activity {

    ListView mList;
    List<AppInfo> mApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show);
        mApps = LauncherAppState.getInstance(this).getModel().getAllApps();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppInfo app : mApps) {
            labels.add(app.title);
        }
        mList = findViewById(R.id.hide_apps_list);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        ArrayList<App> hidden = SettingData.getHideApps(this);
        for (int i = 0; i < mApps.size(); i++) {
            AppInfo app = mApps.get(i);
            // An app counts as hidden when any stored entry has the same component name; each app
            // scans the whole stored list.
            mList.setItemChecked(i, hidden.stream().anyMatch(h -> h.equal(app)));
        }
        findViewById(R.id.hide_apps_done).setOnClickListener(new ClickRouter(this, 0));
    }

    /** Done: saves the checked apps as hidden and closes. */
    public static void handleClick(HideAppsShowActivity activity) {
        // The set is rebuilt from the checked rows alone, so an app unticked here drops out;
        // entries are flattened component names, which getHideApps turns back into component
        // names.
        HashSet<String> hidden = new HashSet<>();
        for (int i = 0; i < activity.mApps.size(); i++) {
            if (activity.mList.isItemChecked(i)) {
                hidden.add(activity.mApps.get(i).componentName.flattenToString());
            }
        }
        SettingData.setHideApps(activity, hidden);
        activity.finish();
    }
}
