package touch;

import androidx.recyclerview.widget.RecyclerView;

/** Moves or removes a list's items as the user drags or swipes a row. */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    void onItemDismiss(RecyclerView.ViewHolder holder);
}
