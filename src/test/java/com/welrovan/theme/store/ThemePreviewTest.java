/*
 * A Robolectric test that walks a theme's preview screen from liking to applying. It installs a
 * launchable app, opens the preview for a theme bean, likes it, and waits for the static list of
 * icon themes to fill. It then opens the shape page, rebuilds that page's view in place, picks a
 * stroke colour and a shape, and applies them. The last checks read the saved shape, stroke colour
 * and theme package from the default shared preferences, then wait out the apply progress and the
 * confirmation toast.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import colorpicker.ColorPickerDialog;
import theme.store.tab.ShapeConfigFragment;

/** A theme's preview: like, customize its icons' shape and stroke, apply it. */
@RunWith(RobolectricTestRunner.class)
public class ThemePreviewTest {

    @Test
    public void aThemeIsLikedCustomizedAndApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher-category app is installed so the list of launchable apps holds two entries,
        // as the inline comment below counts.
        MineTabTest.install("org.example.maps", "Maps", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        ThemeDataBeans bean = new ThemeDataBeans();
        bean.name = "Ocean";
        bean.packageName = "com.example.theme.ocean";
        // A starting count of 12 makes one like show 13.
        bean.likeCount = 12;
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent(app, ThemePreviewActivity.class).putExtra("theme_data", bean)).setup().get();
        activity.binding.likeButton.performClick();
        assertEquals("13", activity.binding.likeCountText.getText().toString());
        assertTrue(ThemeActionUtils.isLiked(app, bean.packageName));
        // the launchable apps: the launcher itself and Maps
        StoreHomeTest.await(() -> ThemePreviewActivity.themeList.size() == 2);

        // The customize button shows the shape page; idling lets its fragment transaction run
        // before getPreviewFragment is read.
        activity.binding.customizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShapeConfigFragment page = activity.getPreviewFragment();
        // a recreated view lists the themes and shapes once
        int shapes = page.getShapeItems().size();
        // The shape count taken before the rebuild must equal the count after it, so the rebuilt
        // view does not add the same shapes again.
        StoreHomeTest.recreateView(activity, page);
        assertEquals(shapes, page.getShapeItems().size());
        assertEquals(2, page.getThemeItems().size());
        shadowOf(Looper.getMainLooper()).idle();
        page.binding.strokeMoreButton.performClick();
        // The colour picker is added through the framework fragment manager, so its pending
        // transaction is run before the dialog is looked up by tag.
        activity.getFragmentManager().executePendingTransactions();
        ((ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("colorDialog")).palette.getChildAt(3).performClick();
        RecyclerView pages = (RecyclerView) page.binding.shapePager.getChildAt(0);
        ((ViewGroup) pages.getChildAt(0)).getChildAt(2).performClick();
        // The first app's icon bitmap is redrawn in the background after the choice, so the test
        // waits for it before applying.
        StoreHomeTest.await(() -> ThemePreviewActivity.themeList.get(0).bitmap != null);
        // The page's own apply button closes the shape page and hides its container.
        page.binding.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());

        // The activity's apply button stores the chosen shape, stroke colour and theme package.
        activity.binding.applyButton.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("circle", prefs.getString("theme_icon_shape", null));
        assertEquals(0xFFF44336, prefs.getInt("shape_stroke_color", 0));
        assertEquals(bean.packageName, ThemeActionUtils.getThemePackageName(app));
        // 1200 ms of looper time lets the apply finish, hide its progress bar and show the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(View.GONE, activity.binding.applyProgress.getVisibility());
        assertEquals("Theme applied, go back to desktop to use", ShadowToast.getTextOfLatestToast());
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
