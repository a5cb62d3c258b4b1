/*
 * A serializable wallpaper record: its id, thumbnail URI, path and like state.
 */
package bean;

import java.io.Serializable;

public class WallpaperBean implements Serializable {
    public String wallpaperId;
    public String WallpaperThumbUri;
    public String path;
    public int likeCount;
    public boolean showLikes;
    public boolean liked;
}
