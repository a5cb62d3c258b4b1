/*
 * Shows each {name, url} pair in items as a text row inflated from search_item, and a tap on a row
 * opens its url through SearchActivity.open with an ACTION_VIEW intent.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** The search page's top sites, each {name, url}; a tap opens the site. */
public class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers fill this list directly. Index 0 of an entry is shown and index 1 is parsed as a
     * Uri, so every entry needs both.
     */
    public List<String[]> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // onBindViewHolder casts the inflated root to TextView, so search_item's root must be one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] site = items.get(position);
        ((TextView) holder.itemView).setText(site[0]);
        // The listener captures this row's own site array.
        holder.itemView.setOnClickListener(v -> SearchActivity.open(v.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(site[1]))));
    }
}
