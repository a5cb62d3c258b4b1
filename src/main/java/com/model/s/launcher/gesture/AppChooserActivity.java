package com.model.s.launcher.gesture;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.selection.AppItem;

import com.model.s10.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks what a swipe on a dock item or folder does: one of the gesture actions, or an app. The
 * answer holds the action's index in pref_guesture_action_entries (EXTRA_ACTION) and, for an
 * app, "package;class;label" (EXTRA_APP).
 */
public class AppChooserActivity extends Activity {

    public static final String EXTRA_ACTION = "gesture_action";
    public static final String EXTRA_APP = "gesture_app";
    /** The entry that opens an app; the entries before it are plain actions. */
    static final int ACTION_APP = 6;

    /** Starts the chooser for the request code, from the fragment when one is given. */
    public static void showAppChooserAcivity(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, AppChooserActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AppItem> apps = SelectAppsActivity.loadApps(this);
        ArrayList<CharSequence> rows = new ArrayList<>(Arrays.asList(getResources().getTextArray(R.array.pref_guesture_action_entries)).subList(0, ACTION_APP));
        for (AppItem app : apps) {
            rows.add(app.label);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent answer = new Intent().putExtra(EXTRA_ACTION, Math.min(position, ACTION_APP));
            if (position >= ACTION_APP) {
                AppItem app = apps.get(position - ACTION_APP);
                answer.putExtra(EXTRA_APP, app.componentName.getPackageName() + ";" + app.componentName.getClassName() + ";" + app.label);
            }
            setResult(RESULT_OK, answer);
            finish();
        });
        setContentView(list);
    }
}
