/*
 * onCreateView builds a two-column staggered RecyclerView, attaches a WallpaperFeedAdapter and
 * starts load. load filters the wallpapers on a background executor into a fresh list. It then
 * swaps that list into wallpapers and notifies the adapter on the main thread, so the list the
 * adapter reads changes only on that thread.
 */
package theme.store.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrovan.theme.store.beans.WallpaperBean;
import com.welrovan.theme.store.config.WpaperConfigService;

import java.util.ArrayList;

import executor.BackgroundExecutor;

/** The store's wallpapers in a two-column grid: all of them, or those of the "category" argument. */
public class WallpaperFeedFragment extends Fragment {
    public final ArrayList<bean.WallpaperBean> wallpapers = new ArrayList<>();
    private WallpaperFeedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new WallpaperFeedAdapter(this);
        list.setAdapter(adapter);
        load();
        return list;
    }

    public void load() {
        // The category is read before leaving the main thread; with no arguments or no key it is
        // null, which keeps every wallpaper.
        String category = getArguments() == null ? null : getArguments().getString("category");
        BackgroundExecutor.execute(() -> {
            ArrayList<bean.WallpaperBean> found = new ArrayList<>();
            for (WallpaperBean wallpaper : WpaperConfigService.getWallpapers()) {
                if (category == null || wallpaper.labels.contains(category)) {
                    found.add(wallpaper);
                }
            }
            // Each run replaces the whole list, so when load runs twice, the last post to arrive
            // decides what shows.
            new Handler(Looper.getMainLooper()).post(() -> {
                wallpapers.clear();
                wallpapers.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }
}
