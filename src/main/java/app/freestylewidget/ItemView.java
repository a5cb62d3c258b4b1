/*
 * Builds a view group of app cells from a widget's saved settings and measures and places them
 * itself. reload reads the style, sizes, title flag and app list from FreeStylePrefs. It creates
 * one TextView per app, whose top drawable layers the app icon over a colored oval. onMeasure
 * scales those layers to the cell size, and onLayout places cells in a grid, a single row or an
 * ellipse-shaped ring.
 */
package app.freestylewidget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.liblauncher.compat.ComponentKey;

import java.util.ArrayList;
import java.util.List;

import app.clicks.ActionClickListener;
import app.freestyle.FreeStylePrefs;
import app.rahmen.widget.ActionReceiver;
import themeselect.FreeStyleWidgetClick;

/**
 * The free-style widget's content (8091): its apps' icons on coloured circles, laid out by the
 * widget's style (0 grid, 1 ring, 2 row), each cell tagged with its app.
 */
public class ItemView extends ViewGroup {
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFD54F, 0xFFBA68C8, 0xFF4DD0E1};
    public int widgetId;
    public int currentStyle;
    int shapeSize;
    int iconSize;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it listens
     * only while the view is attached.
     */
    private final ActionReceiver receiver = new ActionReceiver(this, 4);

    public ItemView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        setOnClickListener(new ActionClickListener(new FreeStyleWidgetClick(context, widgetId, 0), 11));
        reload(widgetId);
    }

    /** Reloads when its settings are saved. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /** Reads the widget's settings again and rebuilds its cells; with no apps chosen it shows the first four. */
    public void reload(int widgetId) {
        // Clears the old cells first so that repeated reloads do not stack duplicates.
        removeAllViews();
        SharedPreferences prefs = FreeStylePrefs.prefs(getContext());
        currentStyle = prefs.getInt(widgetId + "free_style_switch_pattern", 0);
        // Both sizes are out of 180: the oval takes shapeSize/180 of a cell, and the icon takes
        // iconSize/180 of the oval, as onMeasure computes.
        shapeSize = prefs.getInt(widgetId + "free_style_shape_size", 130);
        iconSize = prefs.getInt(widgetId + "free_style_icon_size", 130);
        boolean showTitle = prefs.getBoolean(widgetId + "free_style_enable_app_title", false);
        PackageManager pm = getContext().getPackageManager();
        ActionClickListener open = new ActionClickListener(new FreeStyleWidgetClick(getContext(), widgetId, 1), 11);
        ArrayList<ComponentKey> apps = FreeStylePrefs.getConfig(getContext(), widgetId);
        // With nothing saved, the first four launcher activities in query order fill the widget,
        // or fewer if the device has fewer.
        if (apps.isEmpty()) {
            List<ResolveInfo> all = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            for (int i = 0; i < Math.min(4, all.size()); i++) {
                apps.add(new ComponentKey(all.get(i).activityInfo.getComponentName()));
            }
        }
        for (int i = 0; i < apps.size(); i++) {
            ComponentKey app = apps.get(i);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTag(app);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Colors cycle by list position, so the seventh app reuses the first color, and an app
            // skipped below still uses up its color.
            shape.setColor(COLORS[i % COLORS.length]);
            Drawable icon;
            try {
                icon = pm.getActivityIcon(app.componentName);
                if (showTitle) {
                    cell.setText(pm.getActivityInfo(app.componentName, 0).loadLabel(pm));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An app that can no longer be found is left out of the view but stays in the
                // saved list.
                continue;
            }
            // The bounds are not set here; onMeasure sets them before the drawable is drawn.
            cell.setCompoundDrawables(null, new LayerDrawable(new Drawable[] {shape, icon}), null, null);
            cell.setOnClickListener(open);
            addView(cell);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int columns = columns();
        // Rows round up: 5 cells with 3 columns need (5+2)/3 = 2 rows. Math.max keeps an empty
        // view at one row.
        int rows = currentStyle == 2 ? 1 : (Math.max(1, getChildCount()) + columns - 1) / columns;
        // Cells are square and sized by the tighter side: 600x400 with 3 columns and 2 rows gives
        // min(200, 200) = 200.
        int cell = Math.min(width / columns, height / rows);
        // With cell 200 and shapeSize 130, shapePx is 144. With iconSize 130 the inset is
        // 144*50/360 = 20 per side, leaving a 104 icon.
        int shapePx = cell * shapeSize / 180;
        int iconInset = shapePx * (180 - iconSize) / 360;
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            // Index 1 is the top compound drawable, the LayerDrawable from reload; only layer 1,
            // the icon, is inset.
            LayerDrawable layers = (LayerDrawable) child.getCompoundDrawables()[1];
            layers.setLayerInset(1, iconInset, iconInset, iconInset, iconInset);
            layers.setBounds(0, 0, shapePx, shapePx);
            child.setCompoundDrawables(null, layers, null, null);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
    }

    /** Cells a row: all in one for a row, three across a ring, a square for a grid. */
    private int columns() {
        int count = Math.max(1, getChildCount());
        // In grid style, 5 children give ceil(sqrt 5) = 3 columns.
        return currentStyle == 2 ? count : currentStyle == 1 ? 3 : (int) Math.ceil(Math.sqrt(count));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int height = b - t;
        int columns = columns();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int x;
            int y;
            if (currentStyle == 1) {
                // Angles are spaced evenly, starting at the top and running clockwise because y
                // grows downward.
                double angle = 2 * Math.PI * i / count - Math.PI / 2;
                // The radius is half the spare space on each axis, so the outer cells touch the
                // edges without crossing them.
                x = (int) (width / 2 + (width - cell) / 2 * Math.cos(angle));
                y = (int) (height / 2 + (height - cell) / 2 * Math.sin(angle));
            } else {
                // x and y are cell centers: child 4 with 3 columns sits in column 1, row 1.
                x = cell * (i % columns) + cell / 2;
                y = cell * (i / columns) + cell / 2;
            }
            child.layout(x - cell / 2, y - cell / 2, x + cell / 2, y + cell / 2);
        }
    }
}
