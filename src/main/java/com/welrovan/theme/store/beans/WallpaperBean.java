/*
 * A wallpaper bean with an added list of labels, empty until filled.
 */
package com.welrovan.theme.store.beans;

import java.util.ArrayList;

public class WallpaperBean extends bean.WallpaperBean {
    public ArrayList<String> labels = new ArrayList<>();
}
