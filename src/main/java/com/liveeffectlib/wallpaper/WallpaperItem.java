package com.liveeffectlib.wallpaper;

import java.io.Serializable;

/** A live wallpaper of the list: its archive's path on the server and, once downloaded, its folder. */
public class WallpaperItem implements Serializable {
    public String name;
    public String path;
    public String category;
    public boolean lock;
    public boolean downloaded;
    public String localPath;

    @Override
    public String toString() {
        return name;
    }
}
