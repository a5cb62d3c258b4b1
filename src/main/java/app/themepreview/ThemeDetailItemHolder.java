/*
 * RecyclerView holder whose item view is the binding's root, keeping the binding for later
 * rebinds.
 */
package app.themepreview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ThemeDetailItemHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeDetailItemHolder(databinding.ItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
}
