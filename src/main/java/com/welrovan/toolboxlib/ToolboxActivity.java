/*
 * Fills two lists of tools, then shows each in a four-column grid through ToolboxAdapter. Both
 * init methods run before either grid is shown, so a subclass that overrides them can add, drop or
 * reorder items before anything is displayed. The getters hand out the activity's own lists.
 */
package com.welrovan.toolboxlib;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

import toolbox.ToolboxAdapter;
import toolbox.ToolboxItem;

/**
 * The toolbox picker: the launcher's tools and the phone's, in two grids. A tapped tool is handed
 * back as the result (extra "toolbox_uri"). Subclasses adjust the two lists before they show.
 */
public class ToolboxActivity extends Activity {

    /**
     * Final, so subclasses change what the lists hold, never the list objects.
     */
    private final ArrayList<ToolboxItem> mAppManagerItems = new ArrayList<>();
    private final ArrayList<ToolboxItem> mPhoneManagerItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbox_activity);
        // Runs after setContentView and uses getString, so it needs the created activity.
        initAppManagerItems();
        initPhoneManagerItems();
        show(R.id.toolbox_app_manager, mAppManagerItems);
        show(R.id.toolbox_phone_manager, mPhoneManagerItems);
    }

    private void show(int listId, ArrayList<ToolboxItem> items) {
        RecyclerView list = findViewById(listId);
        // Four columns: the three app tools fill one row with one empty cell.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new ToolboxAdapter(this, items));
    }

    public void initAppManagerItems() {
        // Each item takes an icon, a key string and a shown label.
        mAppManagerItems.add(new ToolboxItem(R.drawable.ic_tool_box_tidy, "tidy_icons", getString(R.string.toolbox_tidy_icons)));
        mAppManagerItems.add(new ToolboxItem(R.drawable.ic_tool_box_apps, "apps_manager", getString(R.string.toolbox_apps_manager)));
        mAppManagerItems.add(new ToolboxItem(R.drawable.ic_tool_box_edit, "launcher_edit_mode", getString(R.string.toolbox_edit_mode)));
    }

    public void initPhoneManagerItems() {
        mPhoneManagerItems.add(new ToolboxItem(R.drawable.ic_tool_box_control, "control_center", getString(R.string.toolbox_control_center)));
        mPhoneManagerItems.add(new ToolboxItem(R.drawable.ic_tool_box_battery, "battery", getString(R.string.toolbox_battery)));
    }

    /**
     * The same list the grid was built from, not a copy.
     */
    public ArrayList<ToolboxItem> getAppManagerItems() {
        return mAppManagerItems;
    }

    public ArrayList<ToolboxItem> getPhoneManagerItems() {
        return mPhoneManagerItems;
    }
}
