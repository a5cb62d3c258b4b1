/*
 * Tests the desktop's long press. In edit mode the buttons shrink and vibrate when pressed, act
 * only after their press animation, and the page controls hide or delete pages. With the desktop
 * locked, a dialog offers the settings instead. Rows are seeded into the launcher's content
 * provider through insert before the launcher starts, and count, started and ok read back rows,
 * started activities and confirm dialogs. insert, count and ok are also used by
 * LauncherItemEditTest.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The desktop pressed long: the edit mode's buttons and page controls, or the locked dialog. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEditModeTest {

    /**
     * Takes alternating column names and values, and stores every value as its string, so -100
     * becomes "-100"; an odd count of arguments throws on the last name.
     */
    static void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        TestSupport.context().getContentResolver().insert(uri, values);
    }

    static int count(Uri uri, String column, long value) {
        // The value is passed as a bound argument, and the try block closes the cursor.
        try (Cursor c = TestSupport.context().getContentResolver().query(uri, null, column + "=?", new String[] {String.valueOf(value)}, null)) {
            return c.getCount();
        }
    }

    static void ok(AlertDialog dialog) {
        // Settles after the click so work posted by the dialog has run before the caller checks
        // results.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** Three desktop pages, an item on the second. */
    private static Launcher editMode() {
        // Screens 1 to 3 get ranks 0 to 2, and the link goes on screen 2 in container -100, the
        // desktop, so only the second page holds an item.
        for (int id = 1; id <= 3; id++) {
            insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", id, "screenRank", id - 1);
        }
        insert(LauncherSettings.Favorites.CONTENT_URI, "title", "Link", "intent", "http://example.org/#Intent;end",
                "container", -100, "screen", 2, "cellX", 0, "cellY", 0, "spanX", 1, "spanY", 1, "itemType", 0);
        Launcher launcher = TestSupport.startLauncher().get();
        // A long press on the current page must open edit mode, shown by the overview panel
        // becoming visible.
        launcher.mWorkspace.getCurrentLayout().performLongClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        return launcher;
    }

    private static void touch(View v, int action) {
        // The event sits at (1,1) with down time 0; the 150 ms idle lets the press or release
        // scaling finish before the caller reads the scale.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    /** What the launcher started, the latest first. */
    static List<String> started(Launcher launcher) {
        List<String> started = new ArrayList<>();
        // Each call removes entries from the shadow's queue, so a later call returns only starts
        // made since; a negative request code marks a plain start and is left off, while a pick
        // with code 9 reads as "... 9".
        for (ShadowActivity.IntentForResult i; (i = shadowOf(launcher).getNextStartedActivityForResult()) != null; ) {
            started.add((i.intent.getComponent() != null ? i.intent.getComponent().getClassName() : i.intent.getAction())
                    + (i.requestCode < 0 ? "" : " " + i.requestCode));
        }
        return started;
    }

    @Test
    public void pressedButtonsShrinkAndVibrate() {
        // The vibration preference is set before start so that presses give VIRTUAL_KEY haptic
        // feedback.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putBoolean("pref_dock_enable_vibration", true).commit();
        Launcher launcher = editMode();
        for (int id : new int[] {R.id.wallpaper_button, R.id.widget_button, R.id.add_button, R.id.settings_button, R.id.kk_settings_button}) {
            View button = launcher.findViewById(id);
            touch(button, MotionEvent.ACTION_DOWN);
            assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(button).lastHapticFeedbackPerformed());
            // A pressed button scales to 0.9 and returns to 1 on release, each within 0.01.
            assertEquals(0.9f, button.getScaleX(), 0.01f);
            touch(button, MotionEvent.ACTION_UP);
            assertEquals(1f, button.getScaleX(), 0.01f);
        }
    }

    @Test
    public void buttonsActOnceAfterTheirPressAnimation() {
        Launcher launcher = editMode();
        // Three clicks and two long presses, each made twice in a row; nothing may start before
        // settling, and afterwards the five expected starts appear once each, so the repeats are
        // dropped.
        for (int i = 0; i < 2; i++) {
            for (int id : new int[] {R.id.wallpaper_button, R.id.widget_button, R.id.settings_button}) {
                launcher.findViewById(id).performClick();
            }
            launcher.findViewById(R.id.wallpaper_button).performLongClick();
            launcher.findViewById(R.id.settings_button).performLongClick();
        }
        assertTrue(started(launcher).isEmpty());
        TestSupport.settle();
        assertEquals(Arrays.asList(Settings.ACTION_SETTINGS, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, LauncherSetting.class.getName(),
                AppWidgetManager.ACTION_APPWIDGET_PICK + " 9", Intent.ACTION_CHOOSER), started(launcher));
        launcher.findViewById(R.id.add_button).performClick();
        // The add button opens the apps pane in place, and the search button's activity is already
        // started without a settle.
        assertEquals(View.VISIBLE, launcher.mAppsCustomizePane.getVisibility());
        launcher.findViewById(R.id.kk_settings_button).performClick();
        assertEquals(Arrays.asList("com.example.search.SearchActivity"), started(launcher));
        // Clicking the panel itself leaves edit mode.
        launcher.mOverviewPanel.performClick();
        TestSupport.settle();
        assertEquals(View.GONE, launcher.mOverviewPanel.getVisibility());
        assertFalse(launcher.mWorkspace.mOverview);
    }

    @Test
    public void hidePageRefusesTheDefaultPageAndTogglesAnother() {
        // The page shown at start is the default one, which the button refuses with a toast; page
        // index 1 is screen 2, and its hidden state turns on and back off in the layout params,
        // the saved preference and its page indicator dot.
        Launcher launcher = editMode();
        View hide = launcher.findViewById(R.id.hide_page_button);
        hide.performClick();
        assertEquals(launcher.getString(R.string.toast_hide_page_error), ShadowToast.getTextOfLatestToast());
        launcher.mWorkspace.snapToPage(1);
        for (boolean hidden : new boolean[] {true, false}) {
            hide.performClick();
            assertEquals(hidden, ((PagedView.LayoutParams) launcher.mWorkspace.getChildAt(1).getLayoutParams()).disableVisible);
            assertEquals(hidden, SettingData.getPrefIsScreenHide(launcher, 2));
            assertEquals(hidden ? View.GONE : View.VISIBLE, launcher.mPageIndicator.getChildAt(1).getVisibility());
        }
    }

    @Test
    public void deletingAPageAsksFirstOnlyWhenItHoldsItems() {
        Launcher launcher = editMode();
        // Index 2, screen 3, is empty and goes at once with no dialog; index 1, screen 2, holds
        // the link, so its row stays until the dialog is confirmed, and then its items go too,
        // leaving one page.
        launcher.mWorkspace.snapToPage(2);
        launcher.findViewById(R.id.delete_page_button).performClick();
        TestSupport.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, count(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", 3));
        launcher.mWorkspace.snapToPage(1);
        launcher.findViewById(R.id.delete_page_button).performClick();
        assertEquals(1, count(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", 2));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, count(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", 2));
        assertEquals(0, count(LauncherSettings.Favorites.CONTENT_URI, "screen", 2));
        assertEquals(1, launcher.mWorkspace.getChildCount());
    }

    @Test
    public void lockedDesktopOffersItsSettingsInstead() {
        // With the lock preference on, the long press shows a dialog instead of edit mode; its
        // positive button opens LauncherSetting, the negative one only dismisses it, and a second
        // long press shows it again.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putBoolean("pref_desktop_lock_desktop", true).commit();
        Launcher launcher = TestSupport.startLauncher().get();
        launcher.mWorkspace.getCurrentLayout().performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.material_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.mWorkspace.mOverview);
        assertEquals(Arrays.asList(LauncherSetting.class.getName()), started(launcher));
        launcher.mWorkspace.getCurrentLayout().performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.material_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
    }
}
