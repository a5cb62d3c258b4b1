/*
 * Robolectric tests of three launcher interactions: resizing a placed widget through the resize
 * frame opened from its item menu, the long press of a FreeStyleWrapView, and bubble label colours
 * under a light wallpaper. The class-level Config installs WhiteWallpaper for every test here, so
 * each wallpaper colour query sees white. The resize test drives a full launcher through the
 * TestSupport, AppWidgetTest and DragAndDropTest helpers and reads the saved span back from the
 * favorites data. The other two tests use a bare activity.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.app.WallpaperColors;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import com.model.s.launcher.AppWidgetResizeFrame;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.widget.FreeStyleWrapView;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The launcher's shared ActionRunnable cases, as their hosts create them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherActionCasesTest.WhiteWallpaper.class)
public class LauncherActionCasesTest {

    /** A white home screen wallpaper. */
    @Implements(WallpaperManager.class)
    public static class WhiteWallpaper extends ShadowWallpaperManager {
        /**
         * Ignores which, so every wallpaper kind reports one white primary colour and no secondary
         * or tertiary colour.
         */
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            return new WallpaperColors(Color.valueOf(Color.WHITE), null, null);
        }
    }

    /**
     * Down time 0 and event time now, with meta state 0 meaning no modifier keys; the down, move
     * and up built from it all share that down time.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void resizeFrameSnapsToTheWidgetAndSavesTheNewSpan() {
        // Binds widget id 8 to a provider with a 150 by 40 minimum and places it through the pick
        // result; the first host view on the current page is then taken as the placed widget.
        Launcher launcher = TestSupport.startLauncher().get();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("org.example.clock", "org.example.clock.Clock");
        provider.minWidth = 150;
        provider.minHeight = 40;
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(launcher)).bindAppWidgetId(8, provider.provider);
        AppWidgetTest.pick(launcher, 8, Activity.RESULT_OK);
        AppWidgetHostView widget = TestSupport.find(launcher.mWorkspace.getCurrentLayout(), AppWidgetHostView.class).get(0);
        // The resize entry is fired through the shadow's stored click listener, not by clicking a
        // shown menu.
        launcher.showItemMenu(widget);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.resize));
        TestSupport.settle();
        AppWidgetResizeFrame frame = TestSupport.find(launcher.mDragLayer, AppWidgetResizeFrame.class).get(0);
        // Before any drag, the frame must already be as wide as the widget it surrounds.
        assertEquals(widget.getWidth(), frame.getWidth());

        CellLayout layout = launcher.mWorkspace.getCurrentLayout();
        // One column's width in pixels, used as one cell of vertical drag; for a 1000 px page with
        // 4 columns it is 250, so the touch moves from y 10 to y 260.
        float cell = (float) layout.getWidth() / layout.getCountX();
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10 + cell));
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10 + cell));
        TestSupport.settle();
        // After that one-cell drag, the widget row (itemType 4) must be saved with spanY 2, and
        // the frame must have snapped to the widget's new height.
        assertEquals(2, DragAndDropTest.column(launcher, "itemType=4", "spanY"));
        assertEquals(widget.getHeight(), frame.getHeight());
    }

    @Test
    public void widgetWhoseCellsTakeTheTouchStillGetsItsLongPress() {
        // The bare activity attaches the view so its long-press timing runs on the main looper.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FreeStyleWrapView widget = new FreeStyleWrapView(activity, null);
        AtomicInteger longPresses = new AtomicInteger();
        // The listener counts each press and always returns true, reporting the long press as
        // consumed.
        widget.setOnLongClickListener(v -> longPresses.incrementAndGet() > 0);
        activity.setContentView(widget);
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        // Holding the press for a second lets the long-press timeout pass, so one long press must
        // have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, longPresses.get());
        // A down then an up with no time between them is a tap, and the count must stay at 1, so
        // the release cancels the pending long press.
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, longPresses.get());
    }

    @Test
    public void labelsFollowALightWallpaper() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new LauncherLoadingTermsView(activity);
        // The constructor alone triggers the check, and its result appears later; the loop polls
        // up to 200 times at 25 ms, about five seconds, before the assertion.
        for (int i = 0; i < 200 && SettingData.getWallpaperIsLight(activity) == null; i++) {
            Thread.sleep(25);
        }
        // The white wallpaper must be recorded as the string "true", and a new BubbleTextView must
        // then take the light-wallpaper text colour.
        assertEquals("true", SettingData.getWallpaperIsLight(activity));
        assertEquals(activity.getColor(R.color.wallpaper_change_light), new BubbleTextView(activity).getCurrentTextColor());
    }
}
