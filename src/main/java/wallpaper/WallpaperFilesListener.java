package wallpaper;

import java.util.ArrayList;

/** Told the files of a downloaded live wallpaper. */
public interface WallpaperFilesListener {
    void onFilesLoaded(ArrayList files);
}
