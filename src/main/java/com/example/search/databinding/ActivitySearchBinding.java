/*
 * Binds the search screen's views: the constructor looks each one up by id in the given root once
 * and keeps it in a final field, so callers reach views through these fields.
 */
package com.example.search.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.view.RippleView;
import com.model.s10.launcher.R;

/** Binding of layout/activity_search.xml. */
public class ActivitySearchBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final RippleView searchClose;
    public final LinearLayout searchResults;
    public final LinearLayout hotWordContainer;
    public final View topSiteContainer;
    public final RecyclerView topSites;
    public final View searchManageCards;

    public ActivitySearchBinding(View root) {
        // The superclass gets no binding component and zero observed fields, so nothing here
        // reacts to data changes; a view missing from the layout leaves its field null.
        super(null, root, 0);
        searchEdit = root.findViewById(R.id.search_edit);
        searchClose = root.findViewById(R.id.search_close);
        searchResults = root.findViewById(R.id.search_results);
        hotWordContainer = root.findViewById(R.id.hot_word_container);
        topSiteContainer = root.findViewById(R.id.top_site_container);
        topSites = root.findViewById(R.id.top_sites);
        searchManageCards = root.findViewById(R.id.search_manage_cards);
    }
}
