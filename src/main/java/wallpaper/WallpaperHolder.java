package wallpaper;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** One page of the wallpaper detail pager. */
public final class WallpaperHolder {
    public WallpaperPreviewItemView previewView;
}
