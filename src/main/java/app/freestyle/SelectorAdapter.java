/*
 * Lists each launcher activity on the device as a text row and toggles it in the caller's selected
 * list when tapped. Edits go into that same list object, so the caller sees them without a copy
 * back. Selected rows are drawn light gray. Apps are appended in tap order and matched by
 * component name.
 */
package app.freestyle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.compat.ComponentKey;

import java.util.ArrayList;
import java.util.List;

/** The device's apps; a tap adds an app to the widget or takes it off. */
public class SelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThemeSelector {
    final List<ResolveInfo> apps;
    final PackageManager pm;
    public final ArrayList<ComponentKey> selected;
    public int switchPattern;

    public SelectorAdapter(Context context, ArrayList<ComponentKey> selected, int switchPattern) {
        this.pm = context.getPackageManager();
        // Queried once here, so apps installed later appear only in a new adapter.
        this.apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        this.selected = selected;
        this.switchPattern = switchPattern;
    }

    public int getSwitchPattern() {
        return switchPattern;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResolveInfo info = apps.get(position);
        int index = indexOf(info);
        TextView row = (TextView) holder.itemView;
        row.setText(info.loadLabel(pm));
        row.setBackgroundColor(index >= 0 ? Color.LTGRAY : Color.TRANSPARENT);
        row.setOnClickListener(v -> {
            // Looked up again at click time rather than reusing the bind-time index, because other
            // taps may have changed selected since this row was bound.
            int at = indexOf(info);
            if (at >= 0) {
                selected.remove(at);
            } else {
                selected.add(new ComponentKey(info.activityInfo.getComponentName()));
            }
            // Rebinds just this row so its background follows the new state.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }

    /**
     * Linear scan by component name, returning -1 when the app is absent.
     */
    private int indexOf(ResolveInfo info) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).componentName.equals(info.activityInfo.getComponentName())) {
                return i;
            }
        }
        return -1;
    }
}
