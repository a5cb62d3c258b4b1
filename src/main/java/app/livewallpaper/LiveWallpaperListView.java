/*
 * A recycler view of wallpapers that listens for the "action_changed_live_wallpaper_items"
 * broadcast only while it is attached to a window, registering on attach and unregistering on
 * detach.
 */
package app.livewallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;

import app.rahmen.widget.ActionReceiver;

/** The launcher's list of its downloaded live wallpapers; reloads when one is added. */
public class LiveWallpaperListView extends MineWallpaperRecyclerView {
    /**
     * One receiver instance is kept, so the object registered on attach is the same one
     * unregistered on detach.
     */
    private final ActionReceiver receiver = new ActionReceiver(this, 1);

    public LiveWallpaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter("action_changed_live_wallpaper_items"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }
}
