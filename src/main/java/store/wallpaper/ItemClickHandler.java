/*
 * Handles a tap in a dialog list in one of two ways. In mode 0 it dismisses the dialog and hands
 * the tapped list element to a SelectionCallback. In mode 1 it reads a sort mode from an int array
 * at the tapped position, persists it, re-sorts the activity's wallpaper list and then dismisses
 * the dialog.
 */
package store.wallpaper;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.welrovan.theme.store.LiveWallpaperActivity;

import prefs.PrefsHolder;

import java.util.ArrayList;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    // 0: forwards the clicked item to a callback, 1: applies a live wallpaper sort mode
    public final int mode;

    public final AlertDialog dialog;
    public final Object target;
    public final Object source;

    /**
     * For mode 0, target is the callback and source is the list; positions must match the
     * adapter's order.
     */
    public ItemClickHandler(AlertDialog alertDialog, SelectionCallback listener, ArrayList list) {
        this.mode = 0;
        this.dialog = alertDialog;
        this.target = listener;
        this.source = list;
    }

    /**
     * For mode 1, the fields swap roles: source is the activity and target is the array of sort
     * modes.
     */
    public ItemClickHandler(LiveWallpaperActivity liveWallpaperActivity, int[] sortModes, AlertDialog alertDialog) {
        this.mode = 1;
        this.source = liveWallpaperActivity;
        this.target = sortModes;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AppCompatDialog dialog = this.dialog;
        Object target = this.target;
        final Object source = this.source;
        switch (this.mode) {
            case 0:
                // In mode 0 the dialog closes before the callback runs, whereas in mode 1 it
                // closes after the sort.
                dialog.dismiss();
                SelectionCallback callback = (SelectionCallback) target;
                ArrayList items = (ArrayList) source;
                callback.event(items.get(position));
                break;
            default:
                // The position must be within sortModes, or ArrayIndexOutOfBoundsException is
                // thrown.
                int sortMode = ((int[]) target)[position];
                LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) source;
                PrefsHolder prefsHolder = PrefsHolder.getInstance(liveWallpaperActivity);
                // For example, with sortModes {2, 0}, tapping position 1 stores 0 under
                // live_wallpaper_sort in store_pref_file; it is committed before applySort uses
                // it.
                prefsHolder.putInt(sortMode, "store_pref_file", "live_wallpaper_sort");
                prefsHolder.commit();
                LiveWallpaperActivity.applySort(liveWallpaperActivity, liveWallpaperActivity.wallpaperList, sortMode);
                dialog.dismiss();
                break;
        }
    }


}
