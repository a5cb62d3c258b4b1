/*
 * Reorders the sidebar list as rows are dragged: each move swaps two entries in the activity's
 * list and reports the move to its adapter.
 */
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s.slidingmenu.custom.SidebarEditActivity;

import java.util.Collections;

import touch.ItemTouchHelperAdapter;

/**
 * Drag-reorder callback for the sidebar editor; each move changes activity.sidebarItems directly.
 */
public final class SidebarMoveCallback implements ItemTouchHelperAdapter {
    public final SidebarEditActivity activity;

    public SidebarMoveCallback(SidebarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        int adapterPosition = holder.getBindingAdapterPosition();
        int adapterPosition2 = target.getBindingAdapterPosition();
        // Each callback swaps just the two given positions, so a long drag is carried out as a
        // chain of swaps between neighbouring rows.
        Collections.swap(activity.sidebarItems, adapterPosition, adapterPosition2);
        // Reporting the move after the swap keeps the shown rows in step with the list.
        activity.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {

    }
}
