package app.themepreview;

import com.model.s10.launcher.databinding.ThemePreviewItemBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder whose item view is the binding's root.
 */
public final class BindingViewHolderE extends RecyclerView.ViewHolder {
    public final ThemePreviewItemBinding binding;

    public BindingViewHolderE(ThemePreviewItemBinding itemBinding2) {
        super(itemBinding2.getRoot());
        this.binding = itemBinding2;
    }
}
