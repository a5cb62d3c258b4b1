package com.welrovan.select.activities;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.ArrayList;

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
    }

    @Override
    protected void setSelected(int position, boolean selected) {
        super.setSelected(position, selected);
        selectedApps = getSelectedApps();
    }
}
