/*
 * A last-in-first-out stack of TileEntry objects, chained through each entry's next field. The
 * same class also acts as a ripple listener that returns a LiveWallpaperActivity to its first page
 * and tab.
 */
package tiles;

import app.themepreview.Refreshable;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.RippleView;

/** A stack of tiles linked through TileEntry.next; (target, mode) 18 is the live wallpaper store's first tab. */
public class TileList implements Refreshable {
    public TileEntry head;
    public Object target;
    public int mode;

    public TileList() {
    }

    public TileList(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * This overwrites tile.next, so a tile must not sit in two lists at once.
     */
    public void push(TileEntry tile) {
        tile.next = head;
        head = tile;
    }

    @Override
    public void onComplete(RippleView view) {
        LiveWallpaperActivity activity = (LiveWallpaperActivity) target;
        activity.binding.viewPager.setCurrentItem(0);
        activity.binding.tabs.select(0);
    }

    /**
     * Returns null on an empty stack.
     */
    public TileEntry pop() {
        TileEntry tile = head;
        if (tile != null) {
            head = tile.next;
        }
        return tile;
    }
}
