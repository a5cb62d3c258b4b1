/*
 * RecyclerView holder whose item view is the root of a ThemePreviewItemBinding, kept for later
 * rebinds.
 */
package app.themepreview;

import com.model.s10.launcher.databinding.ThemePreviewItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ThemePreviewItemHolder extends RecyclerView.ViewHolder {
    public final ThemePreviewItemBinding binding;

    public ThemePreviewItemHolder(ThemePreviewItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
}
