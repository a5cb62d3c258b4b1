package wallpapertiles;

import java.io.File;

/** A tile of the wallpaper picker: a saved picture, or, without one, the tile that picks a photo. */
public class TileInfo {
    public File file;
}
