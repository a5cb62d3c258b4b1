package bean;

import java.io.Serializable;

/** A wallpaper of the store: its id, thumbnail address and likes. */
public class WallpaperBean implements Serializable {
    public String wallpaperId;
    public String WallpaperThumbUri;
    public String path;
    public int likeCount;
    public boolean showLikes;
    public boolean liked;
}
