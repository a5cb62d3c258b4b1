package com.welrovan.theme.store.beans;

import java.util.ArrayList;

/** A wallpaper of the store's list with its search labels. */
public class WallpaperBean extends bean.WallpaperBean {
    public ArrayList<String> labels = new ArrayList<>();
}
