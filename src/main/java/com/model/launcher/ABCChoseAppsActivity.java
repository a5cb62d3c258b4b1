package com.model.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.model.s10.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

/**
 * The picker of the apps to add to a folder: OK answers with the ticked apps' components under
 * EXTRA_APPS; the "all" box ticks or clears every app.
 */
public class ABCChoseAppsActivity extends SelectAppsActivity {

    public static final String EXTRA_APPS = "intent_key_apps";
    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckBox = new CheckBox(this);
        mCheckBox.setText(R.string.select_all);
        ((ViewGroup) findViewById(R.id.select_apps_header)).addView(mCheckBox);
        findViewById(R.id.select_apps_header).setOnClickListener(new DockGesturesInfo.ClickDispatcher(this, 1));
        mCheckBox.setOnCheckedChangeListener((box, checked) -> {
            for (int i = 0; i < appItems.size(); i++) {
                setSelected(i, checked);
            }
        });
        findViewById(R.id.select_apps_ok).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_APPS, getSelectedApps()));
            finish();
        });
    }

    public static CheckBox getCheckBox(ABCChoseAppsActivity activity) {
        return activity.mCheckBox;
    }
}
