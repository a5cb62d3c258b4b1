package com.welrovan.select.activities;

import android.content.ComponentName;
import android.os.Bundle;

import com.model.s10.launcher.R;

import java.util.ArrayList;

import app.clicks.MultiScreenClickListener;

/**
 * Picks apps for the slot at the extra "extra_click_position"; the confirm button answers with
 * them and that position.
 */
public class ChoseAppsActivity extends SelectAppsActivity {

    public ArrayList<ComponentName> selectedApps = new ArrayList<>();
    public int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickPosition = getIntent().getIntExtra("extra_click_position", -1);
        findViewById(R.id.select_apps_ok).setOnClickListener(new MultiScreenClickListener(this, 15));
    }

    @Override
    protected void setSelected(int position, boolean selected) {
        super.setSelected(position, selected);
        selectedApps = getSelectedApps();
    }
}
