package adapters;

import androidx.recyclerview.widget.RecyclerView;

/** A list whose user may select one row; -1 when none is selected. */
public abstract class ListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int selectedPosition = -1;
}
