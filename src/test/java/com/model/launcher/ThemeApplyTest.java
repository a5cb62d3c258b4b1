/*
 * Checks how desktop icons change with theme and icon-shape settings by reading pixels from the
 * icon bitmap. Native graphics mode makes those pixels real. The first test installs a fake theme
 * package whose resources answer one drawable name, then applies it through ThemeApplyActivity.
 * The second follows the overview's theme button into the store's tab host. The third gives Maps
 * an inset blue icon, picks a circle in the shape dialog, and checks the cut corner, the stroke on
 * the top edge and the blue centre.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.model.s10.launcher.R;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import bean.ThemeItem;
import iconshape.FilterMode;
import shape.ShapeDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplyTest {

    /**
     * Compound drawables come in the order left, top, right, bottom, so index 1 is the icon above
     * the label. It must be a BitmapDrawable; any other type throws ClassCastException here.
     */
    private static int centre(BubbleTextView icon) {
        Bitmap bitmap = ((BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void applyingAThemeGivesTheDesktopIconsTheThemePackages() {
        TestSupport.installApp("org.example.maps", "Maps");
        // the installed theme package holds a red icon for the maps app
        PackageInfo theme = new PackageInfo();
        theme.packageName = "com.example.theme.ocean";
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = theme.packageName;
        // Registering the package lets package-manager lookups of the theme succeed.
        shadowOf(TestSupport.context().getPackageManager()).installPackage(theme);
        Resources own = TestSupport.context().getResources();
        // Resources in this map are returned for the theme package. The subclass shares the app's
        // assets, so the id it hands out resolves to a real drawable. It answers only
        // "org_example_maps", which is the Maps package name with dots turned into underscores,
        // and returns 0 (not found) for every other name.
        ShadowPackageManager.resources.put(theme.packageName, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                return name.equals("org_example_maps") && packageName.equals(theme.packageName) ? R.drawable.ic_love_selected : 0;
            }
        });
        Launcher launcher = TestSupport.startLauncher().get();
        // Before the theme is applied, the Maps icon's centre must not already have the theme
        // drawable's colour.
        assertNotEquals(0xFFE53935, centre(TestSupport.icon(launcher, "Maps")));

        ThemeItem item = new ThemeItem();
        item.packageName = theme.packageName;
        item.name = "Ocean";
        ThemeApplyActivity page = Robolectric.buildActivity(ThemeApplyActivity.class, new Intent().putExtra("theme_data", item)).setup().get();
        // The action button applies the theme. settle then lets the loader rebind the desktop
        // icons with the theme's drawables.
        page.findViewById(R.id.action_button).performClick();
        TestSupport.settle();

        assertEquals(0xFFE53935, centre(TestSupport.icon(launcher, "Maps")));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOverviewsThemeButtonOpensTheStoreOnItsTabs() {
        Launcher launcher = TestSupport.startLauncher().get();
        // The started intent names the THEME tab. Passing that same intent to the store proves the
        // store opens on the tab it asks for.
        launcher.findViewById(R.id.theme_button).performClick();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertEquals("THEME", start.getStringExtra("EXTRA_TAB_STRING"));
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        assertEquals("THEME", store.tabHost.getCurrentTabTag());
        // Checking a radio button switches the tab host, so the two stay in step.
        store.tabRadioGroup.check(R.id.live_wallpaper_tab);
        assertEquals("LIVE_WALLPAPER", store.tabHost.getCurrentTabTag());
    }

    @Test
    public void theShapeChosenInTheIconShapeScreenCutsTheDesktopIconsWithTheStroke() {
        ComponentName maps = TestSupport.installApp("org.example.maps", "Maps");
        // a blue square with a clear border a quarter of the icon wide
        shadowOf(TestSupport.context().getPackageManager()).addActivityIcon(maps, new InsetDrawable(new ColorDrawable(Color.BLUE), 0.25f));
        // The stroke colour is stored before the launcher starts. apply updates the in-memory
        // preferences at once, even though the disk write is asynchronous.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putInt("shape_stroke_color", Color.RED).apply();
        Launcher launcher = TestSupport.startLauncher().get();
        Bitmap before = ((BitmapDrawable) TestSupport.icon(launcher, "Maps").getCompoundDrawables()[1]).getBitmap();
        // Row 1 at the horizontal middle lies in the transparent border before any shape is
        // applied.
        assertEquals(Color.TRANSPARENT, before.getPixel(before.getWidth() / 2, 1));

        IconShapeSettingActivity screen = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        screen.binding.shapeRow.performClick();
        ShapeDialog dialog = (ShapeDialog) ShadowDialog.getLatestDialog();
        // This selects the row at CIRCLE's ordinal, so it relies on the dialog listing shapes in
        // FilterMode declaration order.
        dialog.list.setItemChecked(FilterMode.CIRCLE.ordinal(), true);
        ((ViewGroup) dialog.list.getParent()).getChildAt(1).performClick();
        TestSupport.settle();

        Bitmap icon = ((BitmapDrawable) TestSupport.icon(launcher, "Maps").getCompoundDrawables()[1]).getBitmap();
        // After shaping, the corner lies outside the circle and is cut clear. The top middle sits
        // on the circle's edge, where the red stroke is drawn, and the centre keeps the blue icon.
        assertEquals(Color.TRANSPARENT, icon.getPixel(0, 0));
        assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, 1));
        assertEquals(Color.BLUE, centre(TestSupport.icon(launcher, "Maps")));
    }
}
