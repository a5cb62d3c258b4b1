/*
 * Backs a grid of ThemeItem cells. The constructor fixes a cell size from screen width, density
 * and the column-count resource, and getView sizes every cell to it. For each cell getView tries
 * package resources, then the app icon on a random colored tile, then a preview file or URL, with
 * later attempts replacing earlier images. Bitmaps, icons and colors are cached per package name
 * and reused across binds. A tap on a picture starts an activity for that theme, and release()
 * tears the adapter down.
 */
package app.themepreview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import analytics.AnalyticsTracker;
import drawable.PlaceholderDrawable;
import bean.ThemeItem;

public final class MineThemeAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Drawable names tried in this order when a theme package names no preview through a
     * theme_preview1 string; the first one found wins.
     */
    public static final String[] PREVIEW_NAMES = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    public Context context;
    /**
     * Tile colors for themes shown by icon only; getView picks one at random per package and keeps
     * it in colorCache.
     */
    public final Integer[] bgColors = {-9122305, -1379187, -80821, -1399809};
    public List themes;
    /**
     * Maps a package name to a one-element Bitmap array. loadPreview and loadPreviewForPackage
     * share these slots, so whichever fills a slot first supplies the bitmap that both return.
     */
    public final HashMap bitmapCache;
    /**
     * Maps a package name to the app icon bitmap used when no preview image is found.
     */
    public final HashMap iconCache;
    public final HashMap colorCache;
    /**
     * Stays -1 until getView binds a theme whose isApplied flag is set.
     */
    public int selectedPosition = -1;
    public ThemeItem selectedTheme;
    public final int itemWidth;
    public final int itemHeight;
    public final PackageManager packageManager;
    public LayoutInflater inflater;

    public MineThemeAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.bitmapCache = new HashMap();
        this.iconCache = new HashMap();
        this.colorCache = new HashMap();
        this.packageManager = context.getPackageManager();
        this.themes = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int columns = this.context.getResources().getInteger(R.integer.theme_grid_columns_latest);
        // The row has columns+1 gaps of 14 dp. With a width of 1080, density 3 and 3 columns, the
        // gaps take 4*14*3=168, so each cell is (1080-168)/3=304 pixels wide.
        this.itemWidth = (int) ((AnalyticsTracker.screenWidth - (((columns + 1) * 14) * AnalyticsTracker.density)) / columns);
        // Cells keep a width-to-height ratio of 1 to 1.78, so a width of 304 gives 541.
        this.itemHeight = (int) (this.itemWidth * 1.78f);
    }

    /**
     * Returns the file preview for the theme at position. The file at path is decoded at cell size
     * only when that package's cache slot is empty.
     */
    public final Bitmap loadPreview(int position, String path) {
        HashMap cache = this.bitmapCache;
        String packageName = ((ThemeItem) this.themes.get(position)).packageName;
        Bitmap[] bitmaps = (Bitmap[]) cache.get(packageName);
        if (bitmaps == null) {
            bitmaps = new Bitmap[1];
            cache.put(packageName, bitmaps);
        }
        if (bitmaps[0] == null) {
            bitmaps[0] = AnalyticsTracker.decodeFileBitmap(this.itemWidth, this.itemHeight, path);
            // an undecodable preview file is removed
            if (bitmaps[0] == null) {
                // The slot stays null, so a later call tries to decode again; errors while
                // deleting are ignored.
                try {
                    new File(path).delete();
                } catch (Exception e) {
                }
            }
        }
        return bitmaps[0];
    }

    /**
     * Finds a preview bitmap shipped inside a theme package by reading its resources through a
     * package context, and caches the result under the package name.
     */
    public final Bitmap loadPreviewForPackage(String packageName) {
        Context packageContext;
        Bitmap[] bitmaps = (Bitmap[]) this.bitmapCache.get(packageName);
        if (bitmaps != null) {
            // When a slot already exists, this app's own context is used, so filling an empty slot
            // later searches this app's resources rather than the theme package's.
            packageContext = this.context;
        } else {
            // A null list means release() has run.
            if (this.themes == null) {
                return null;
            }
            try {
                packageContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found falls back to this app's context.
                packageContext = this.context;
            }
            if (packageContext == null) {
                return null;
            }
            bitmaps = new Bitmap[1];
            this.bitmapCache.put(packageName, bitmaps);
        }
        int resId = 0;
        if (bitmaps[0] == null) {
            Resources resources = packageContext.getResources();
            Resources ownResources = this.context.getResources();
            // built-in themes use previews bundled with this app
            if (packageName.equals("com.oro.launcher.Native") || packageName.equals("native")) {
                resId = ownResources.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".androidL")) {
                resId = ownResources.getIdentifier("theme_preview_android_n", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".colortheme")) {
                resId = ownResources.getIdentifier("theme_preview_color", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".s8")) {
                resId = ownResources.getIdentifier("theme_preview_s8", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".unity")) {
                resId = ownResources.getIdentifier("theme_preview_s8_unity", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".ios")) {
                resId = ownResources.getIdentifier("theme_preview_ios", "drawable", this.context.getPackageName());
            } else {
                // A string resource named theme_preview1 in the theme package may hold the name of
                // its preview drawable.
                int nameId = resources.getIdentifier("theme_preview1", "string", packageContext.getPackageName());
                if (nameId > 0) {
                    resId = resources.getIdentifier(resources.getString(nameId), "drawable", packageContext.getPackageName());
                }
                // Otherwise PREVIEW_NAMES is scanned and the first positive identifier stops the
                // loop; if none matches, resId stays 0.
                if (resId == 0) {
                    int length = PREVIEW_NAMES.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        resId = resources.getIdentifier(PREVIEW_NAMES[index], "drawable", packageContext.getPackageName());
                        if (resId > 0) {
                            break;
                        }
                        index++;
                    }
                }
            }
            bitmaps[0] = AnalyticsTracker.decodeResourceBitmap(resources, resId, this.itemWidth, this.itemHeight);
        }
        return bitmaps[0];
    }

    /**
     * Shows the decoded file preview. When decoding gives nothing, it shows a placeholder and
     * reports the path to handleMissingPreview. On OutOfMemoryError it requests a garbage
     * collection and shows the placeholder.
     */
    public final void bindPreview(ImageView imageView, ThemeItem theme, int position) {
        try {
            Bitmap preview = loadPreview(position, theme.previewPath);
            if (preview == null) {
                imageView.setImageDrawable(new PlaceholderDrawable(this.context));
                AnalyticsTracker.handleMissingPreview(theme.previewPath);
            } else {
                imageView.setImageDrawable(new BitmapDrawable(preview));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The list is null after release(), which yields an empty grid.
        if (this.themes != null) {
            return this.themes.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return (ThemeItem) this.themes.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = view;
        // A recycled row view is reused, and only a null view triggers inflation.
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.mine_theme_view_item, viewGroup, false);
        }
        ThemeItem theme = (ThemeItem) this.themes.get(position);
        ImageView imageView = itemView.findViewById(R.id.mine_theme_pic);
        // The picture and the applied overlay are both set to the computed cell size on every
        // bind, so each cell matches the grid whatever the layout file declares.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams);
        TextView textView = itemView.findViewById(R.id.mine_theme_name);
        RelativeLayout applyLayout = itemView.findViewById(R.id.ic_mine_apply);
        ViewGroup.LayoutParams applyLayoutParams = applyLayout.getLayoutParams();
        applyLayoutParams.width = this.itemWidth;
        applyLayoutParams.height = this.itemHeight;
        applyLayout.setLayoutParams(applyLayoutParams);
        // Any OutOfMemoryError or exception while binding the image ends in the placeholder, and
        // the name, tags and overlay below are still bound.
        try {
            // Clearing the background drops a colored tile that a reused view may still carry from
            // an icon-only theme.
            imageView.setBackgroundDrawable(null);
            // An installed theme first tries a preview from package resources, then falls back to
            // its app icon.
            if (!theme.isOnline) {
                Bitmap packagePreview = loadPreviewForPackage(theme.packageName);
                if (packagePreview != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(packagePreview);
                } else {
                    // no preview: show the app icon on a randomly colored background
                    Bitmap bitmap = (Bitmap) this.iconCache.get(theme.packageName);
                    if (bitmap == null && this.packageManager != null) {
                        try {
                            PackageItemInfo applicationInfo = this.packageManager.getPackageInfo(theme.packageName, 0).applicationInfo;
                            if (applicationInfo != null) {
                                Drawable icon = applicationInfo.loadIcon(this.packageManager);
                                if (icon != null) {
                                    // A non-bitmap icon makes this cast throw; the catch leaves
                                    // the bitmap null, and the placeholder is shown.
                                    bitmap = ((BitmapDrawable) icon).getBitmap();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (bitmap != null) {
                        Integer color = (Integer) this.colorCache.get(theme.packageName);
                        if (color == null) {
                            // Math.random() times 4 truncates to an index from 0 to 3; for example
                            // 0.62 gives 2.48, which is index 2.
                            color = this.bgColors[(int) (Math.random() * 4.0d)];
                            this.colorCache.put(theme.packageName, color);
                        }
                        imageView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rect_color_bg));
                        ((GradientDrawable) imageView.getBackground()).setColor(color);
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        // Caching the icon and color keeps the same tile across rebinds, and lets
                        // onClick pass the color on.
                        this.iconCache.put(theme.packageName, bitmap);
                    } else {
                        imageView.setImageDrawable(new PlaceholderDrawable(this.context));
                    }
                }
            }
            // A missing preview file, or any online theme, loads previewUrl through Glide at high
            // priority when a URL is set; otherwise the earlier image stays. An existing file for
            // an installed theme is shown through bindPreview.
            if (!AnalyticsTracker.fileExists(theme.previewPath) || theme.isOnline) {
                if (theme.previewUrl != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(this.context).load(theme.previewUrl).placeholder(new PlaceholderDrawable(this.context)).priority(Priority.HIGH).into(imageView);
                }
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bindPreview(imageView, theme, position);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
        } catch (Exception e) {
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
        }
        // onClick reads the theme back from this tag.
        imageView.setTag(theme);
        imageView.setOnClickListener(this);
        textView.setText(theme.name);
        itemView.setTag(theme.packageName);
        // Only the applied theme shows the overlay, and it also becomes the recorded selection.
        if (theme.isApplied) {
            applyLayout.setVisibility(View.VISIBLE);
            this.selectedPosition = position;
            this.selectedTheme = theme;
        } else {
            applyLayout.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Starts ThemeApplyActivity for the tapped theme with the theme, its current list index and
     * its cached tile color. The color is null when the theme never fell back to its icon.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ThemeItem) {
            ThemeItem theme = (ThemeItem) tag;
            int index = this.themes.indexOf(theme);
            // A theme no longer in the list opens nothing.
            if (index >= 0) {
                Intent intent = new Intent(this.context, ThemeApplyActivity.class);
                // a downloaded store theme opens its preview instead
                if (theme instanceof ThemeDataBeans) {
                    intent.setClass(this.context, ThemePreviewActivity.class);
                }
                intent.putExtra("theme_data", theme);
                intent.putExtra("position", index);
                intent.putExtra("theme_icon_bg_color", (Serializable) this.colorCache.get(theme.packageName));
                this.context.startActivity(intent);
            }
        }
    }

    /**
     * Must be the last call. It recycles every item, then clears and nulls the list along with the
     * context and inflater, so getCount returns 0 afterward and getView or onClick would fail.
     */
    public final void release() {
        this.context = null;
        this.inflater = null;
        Iterator it = this.themes.iterator();
        while (it.hasNext()) {
            ((ThemeItem) it.next()).recycle();
        }
        this.themes.clear();
        this.themes = null;
    }
}
