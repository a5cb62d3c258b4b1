package com.model.launcher;

import android.app.AlertDialog;
import android.view.View;

import com.model.s10.launcher.R;

/**
 * The drawer's sort button: the chosen sort goes through Folder.PreferenceChangeDispatcher mode 2, then the apps are
 * laid out again.
 */
final class AppsCustomizeTabHost$3 implements View.OnClickListener {
    final AppsCustomizeTabHost this$0;

    AppsCustomizeTabHost$3(AppsCustomizeTabHost host) {
        this$0 = host;
    }

    @Override
    public void onClick(View v) {
        String[] values = v.getResources().getStringArray(R.array.apps_sort_values);
        new AlertDialog.Builder(v.getContext()).setTitle(R.string.pref_apps_sort).setItems(R.array.apps_sort_entries, (d, which) -> {
            new Folder.PreferenceChangeDispatcher(this, 2).onPreferenceChange(null, values[which]);
            this$0.mAppsCustomizePane.refreshAppsViewAfterChangeSort();
        }).show();
    }
}
