package wallpaper;

import java.util.ArrayList;

/** Hears how a live wallpaper's download goes, on the main thread. */
public interface ActionListener {
    void applyWallpaper(ArrayList files);

    void setProgress(int progress);

    void showError();
}
