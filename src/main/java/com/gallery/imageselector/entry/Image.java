package com.gallery.imageselector.entry;

import android.net.Uri;

import media.ImageItem;

/** A picture of the media store, as the gallery loader reads it. */
public class Image extends ImageItem {

    public Image(String path, long dateAdded, String name, int type, Uri uri) {
        super(path, dateAdded, name, type, uri);
    }
}
