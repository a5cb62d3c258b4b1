/*
 * Shows the sidebar's items as a list the user reorders by dragging rows up or down. It loads the
 * installed apps and the saved order, then binds each row through an anonymous adapter over
 * sidebarItems. Moves go to SidebarMoveCallback, which works on this activity and its shared
 * sidebarItems and adapter.
 */
package com.model.s.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.launcher.AppInfo;
import com.model.s.slidingmenu.lib.SidebarLayoutCustom;
import com.model.s10.launcher.R;

import java.util.List;
import java.util.Map;

import app.clicks.MultiScreenClickListener;
import app.rahmen.widget.ActionClickListener;
import app.widget.SidebarMoveCallback;

/** Lists the sidebar's apps; the user drags a row to move the app. */
public class SidebarEditActivity extends Activity {
    /**
     * Flattened component names in display order. It is the list the adapter reads and the drag
     * callback reorders.
     */
    public List<String> sidebarItems;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_edit);
        // Without the "isDark" extra, the layout's own background stays.
        if (getIntent().getBooleanExtra("isDark", false)) {
            getWindow().getDecorView().setBackgroundColor(0xff171717);
        }
        findViewById(R.id.sidebar_edit_close).setOnClickListener(new ActionClickListener(this, 11));
        findViewById(R.id.sidebar_edit_save).setOnClickListener(new MultiScreenClickListener(this, 18));
        // Read once and kept, so row titles use this snapshot of installed apps.
        Map<String, AppInfo> apps = SidebarLayoutCustom.apps(this);
        // loadItems returns a new ArrayList, either the saved entries or every installed app, so
        // the list can be reordered in place.
        sidebarItems = SidebarLayoutCustom.loadItems(this, apps);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // plain text row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // A saved entry with no matching installed app shows its raw component string
                // instead of a title.
                AppInfo app = apps.get(sidebarItems.get(position));
                ((TextView) holder.itemView).setText(app == null ? sidebarItems.get(position) : app.title);
            }

            @Override
            public int getItemCount() {
                return sidebarItems.size();
            }
        };
        RecyclerView list = findViewById(R.id.sidebar_edit_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // One callback instance serves every move and dismiss for this list.
        SidebarMoveCallback move = new SidebarMoveCallback(this);
        // Drag directions are UP and DOWN, and swipe directions are 0, so the helper starts no
        // swipes and rows only move vertically.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
                // The returned boolean tells ItemTouchHelper whether the move was accepted.
                return move.onItemMove(holder, target);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                move.onItemDismiss(holder);
            }
        }).attachToRecyclerView(list);
    }
}
