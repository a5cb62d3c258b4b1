package app.livewallpaper;

import android.content.Context;
import android.util.AttributeSet;

import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;

/** The launcher's list of its downloaded live wallpapers; reloads when one is added. */
public class LiveWallpaperListView extends MineWallpaperRecyclerView {

    public LiveWallpaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
