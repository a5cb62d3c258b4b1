/*
 * Holds a data binding and uses the binding's root as the item view, so binds reach the views
 * through binding.
 */
package theme.store.tab;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public WallpaperViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
