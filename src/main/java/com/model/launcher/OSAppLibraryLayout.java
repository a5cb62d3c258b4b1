/*
 * Builds a vertical layout of four children in a fixed order: a search button, a SearchView, a
 * two-column grid of folder tiles, and a results list. The constructor fills the grid once from
 * the background model's folders and ends in tile mode, and showSearch swaps which pair of
 * children is visible. Each query change rebuilds mFound and a label list in step with each other,
 * so a tapped row position indexes mFound directly.
 */
package com.model.launcher;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

/**
 * The App Library: a tile for each folder, and a search over all apps that its search button
 * opens in their place. A tap on a found app starts it.
 */
public class OSAppLibraryLayout extends LinearLayout implements SearchView.OnQueryTextListener {

    final Launcher mLauncher;
    final Button mSearchButton;
    final SearchView mSearch;
    final GridLayout mTiles;
    final ListView mResults;
    /**
     * Apps matching the latest query, in the same order as the rows of mResults; the item click
     * handler depends on this order.
     */
    private final ArrayList<AppInfo> mFound = new ArrayList<>();

    public OSAppLibraryLayout(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        setOrientation(VERTICAL);
        mSearchButton = new Button(launcher);
        mSearchButton.setText(R.string.app_library_search);
        mSearchButton.setOnClickListener(new Folder.ClickDispatcher(this, 5));
        setBackgroundColor(0xF0202020);
        addView(mSearchButton);
        mSearch = new SearchView(launcher);
        mSearch.setOnQueryTextListener(this);
        addView(mSearch);
        mTiles = new GridLayout(launcher);
        mTiles.setColumnCount(2);
        // Each tile is a square twice the platform app icon size, used for both width and height
        // of its grid cell.
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * 2;
        // Tiles are created only here, so within this class a folder added later gets no tile
        // until a new layout is built.
        for (FolderInfo folder : LauncherModel.sBgDataModel.folders.values()) {
            mTiles.addView(new OSAppLibraryOuterFolder(launcher, new FolderIcon(launcher, folder)), size, size);
        }
        addView(mTiles);
        mResults = new ListView(launcher);
        mResults.setOnItemClickListener((parent, view, position, id) -> launcher.startActivitySafely(AppInfo.makeLaunchIntent(mFound.get(position).componentName)));
        addView(mResults);
        // Starts with the tiles and search button showing and the field and results hidden.
        showSearch(false);
    }

    /** Shows the search field and what it finds in place of the tiles, or the tiles again. */
    public void showSearch(boolean show) {
        mSearch.setVisibility(show ? VISIBLE : GONE);
        mResults.setVisibility(show ? VISIBLE : GONE);
        mTiles.setVisibility(show ? GONE : VISIBLE);
        mSearchButton.setVisibility(show ? GONE : VISIBLE);
        if (show) {
            // Expands the field so it is open for typing as soon as it appears.
            mSearch.setIconified(false);
        }
    }

    @Override
    public boolean onQueryTextChange(String text) {
        mFound.clear();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppInfo app : Launcher.getLauncherModel(mLauncher).getAllApps()) {
            // An empty query matches nothing, which clears the list; otherwise it is a
            // case-insensitive substring match, so "cam" matches a title "Camera".
            if (!text.isEmpty() && app.title.toString().toLowerCase().contains(text.toLowerCase())) {
                mFound.add(app);
                labels.add(app.title);
            }
        }
        // A new adapter is set on every change, replacing the previous rows.
        mResults.setAdapter(new ArrayAdapter<>(mLauncher, android.R.layout.simple_list_item_1, labels));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Submitting reruns the same filter, so the list is the same as after the last change.
        return onQueryTextChange(text);
    }
}
