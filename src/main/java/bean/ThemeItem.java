/*
 * A serializable theme record whose identity is packageName alone. equals and hashCode look at
 * nothing else, so two items for the same package match whatever their other fields hold. Its
 * bitmaps are transient, so they are not serialized, and recycle frees them.
 */
package bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/** A theme of the store or of the device; likes and themeId name likeCount and packageName. */
public class ThemeItem implements Serializable {
    public String packageName;
    public String name;
    public String previewPath;
    public String previewUrl;
    public String wallpaperPath;
    public boolean isOnline;
    public boolean isApplied;
    public boolean isNew;
    public boolean isPrime;
    public boolean liked;
    public int likeCount;
    public transient Bitmap bitmap;
    public transient Bitmap defaultBitmap;

    public String getThemeId() {
        return packageName;
    }

    public int getLikes() {
        return likeCount;
    }

    public void setLikes(int likes) {
        likeCount = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void recycle() {
        // Each bitmap is nulled after recycling, so a second call does nothing and no recycled
        // bitmap stays reachable from here.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null package names as equal.
        return o == this || o instanceof ThemeItem && TextUtils.equals(packageName, ((ThemeItem) o).packageName);
    }

    @Override
    public int hashCode() {
        // A null package name hashes to 0, in step with equals treating two nulls as equal.
        return packageName == null ? 0 : packageName.hashCode();
    }
}
