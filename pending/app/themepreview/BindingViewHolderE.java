package app.themepreview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder whose item view is the binding's root.
 */
public final class BindingViewHolderE extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolderE(bindings.ItemBinding2 itemBinding2) {
        super(itemBinding2.getRoot());
        this.binding = itemBinding2;
    }
}
