/*
 * Robolectric tests for the live-effect screens: picking an effect and colour, the wallpaper
 * service drawing the chosen effect, the prime-gated pic-motion and editor screens, the editor's
 * panel dialog, the breath-light screen, picture slots, and the pic-motion mesh and playback. The
 * tests rely on activities persisting their choices, so a freshly built activity or the service
 * reads back what an earlier one chose. Most steps click a view, then drain the main looper so
 * posted work has run before the assertions.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.liveeffectlib.colorpicker.ColorPickerView;
import com.liveeffectlib.edit.EditActivity;

import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import colordialog.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectTest {

    /**
     * Clicks the child at index inside the ViewGroup with id list, then idles the main looper so
     * anything the click posted has run.
     */
    private static void tap(Activity activity, int list, int index) {
        ((ViewGroup) activity.findViewById(list)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenBreathLightShowsItsColoursAndAPickedColourIsKept() {
        LiveEffectSettingActivity activity = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        // Row 1 of the effect list selects "Ocean light", which the test expects to list three
        // colours.
        tap(activity, R.id.effect_list, 1);
        assertEquals("Ocean light", activity.effectName);
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.color_list)).getChildCount());
        tap(activity, R.id.color_list, 0);
        ColorPickerDialog dialog = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color_picker");
        ViewGroup palette = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        // The palette child just past all the preset swatches is clicked; the test expects that to
        // open the custom-colour AlertDialog read on the next line.
        palette.getChildAt(ColorPickerPalette.PRESETS.length).performClick();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) custom.findViewById(R.id.color_picker_view)).setColor(0xFF123456, true);
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF123456, activity.colors[0]);
        // The picked colour must reach both the activity's array and the preview's renderer.
        assertEquals(0xFF123456, activity.binding.getPreview().getRenderer().colors[0]);

        // A second activity built from scratch must show the same effect and colour, so the choice
        // was saved, not only held in memory.
        LiveEffectSettingActivity again = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        assertEquals("Ocean light", again.effectName);
        assertEquals(0xFF123456, again.colors[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLiveWallpaperServiceDrawsTheChosenEffectAsItsPreviewDoes() {
        // The effect is chosen in the settings screen; the service created next has to find that
        // choice on its own.
        tap(Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get(), R.id.effect_list, 1);
        LiveWallpaperServices.EffectEngine engine = (LiveWallpaperServices.EffectEngine) Robolectric.setupService(LiveWallpaperServices.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        Bitmap shown = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(shown), 0);
        // The ocean light's colours all round the edge, where the rainbow light has red somewhere.
        for (int[] edge : new int[][]{{4, 100}, {196, 100}, {100, 4}, {100, 196}}) {
            int color = shown.getPixel(edge[0], edge[1]);
            assertEquals(0, Color.red(color));
            assertEquals(255, Color.blue(color));
        }

        // Snow, drawn by its name, shows on the service's black ground.
        tap(Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get(), R.id.effect_list, 2);
        // Called again after switching to snow so the engine takes up the new choice before the
        // next draw.
        engine.onVisibilityChanged(true);
        Bitmap snow = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(snow), 0);
        // lit keeps the highest red value over every pixel of the 120x200 bitmap; reaching 255
        // shows snow drawn over the black ground.
        int lit = 0;
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 200; y++) {
                lit = Math.max(lit, Color.red(snow.getPixel(x, y)));
            }
        }
        assertEquals(255, lit);
    }

    @Test
    public void picMotionAndTheEditorStayLockedAsTheRewardedAdNeverRewardsButOpenForPrime() {
        LiveEffectSettingActivity activity = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        activity.findViewById(R.id.pic_motion).performClick();
        activity.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the prime flag, neither click starts an activity even after the looper has run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Setting prime_user in store_pref_file lets both clicks go straight to their activities.
        activity.getSharedPreferences("store_pref_file", 0).edit().putBoolean("prime_user", true).commit();
        activity.findViewById(R.id.pic_motion).performClick();
        assertEquals(PicMotionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.edit).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditorShowsItsPanelWhoseDialogKeepsTheAppsChoice() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        activity.findViewById(R.id.edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.panelView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((android.app.AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomCfg")).getDialog()).getListView();
        // Clicking row 2 of the dialog's list must store 2 as "apps_type" in LiveEffectItem.PREFS.
        list.performItemClick(list, 2, 2);
        assertEquals(2, activity.getSharedPreferences(LiveEffectItem.PREFS, 0).getInt("apps_type", 0));
    }

    @Test
    public void theBreathLightScreenChoosesTheEdgeLight() {
        BreathLightSettingActivity activity = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.effect_list)).getChildCount());
        tap(activity, R.id.effect_list, 1);
        assertEquals("Ocean light", activity.effectName);
        // Delta 0 makes the line-width check exact.
        assertEquals(8, activity.lineWidth, 0);
        // Compares contents, so the preview's renderer holds the same colours in the same order.
        assertArrayEquals(activity.colors, activity.previewView.getRenderer().colors);
        assertEquals("Ocean light", Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get().effectName);
    }

    @Test
    public void aPictureEffectTakesAPictureForASlotAndItsValue() {
        PictureEffectSettingActivity activity = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        // Order matters: value row 2, then effect 1, then slot 1, whose tap starts the picture
        // picker for a result.
        tap(activity, R.id.value_list, 2);
        tap(activity, R.id.effect_list, 1);
        tap(activity, R.id.slot_list, 1);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A three-byte stream is registered for the URI so the copied slot file's length can be
        // checked.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(3, PictureEffectSettingActivity.slotFile(activity, 1).length());
        PictureEffectSettingActivity again = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        // A fresh activity reads back 20 for value row 2 and effect 1, and marks that value row
        // selected.
        assertEquals(20, again.effectValue);
        assertEquals(1, again.effectIndex);
        assertTrue(((ViewGroup) again.findViewById(R.id.value_list)).getChildAt(2).isSelected());
    }

    @Test
    public void picMotionMeshesItsPointsAndItsPlaybackMovesTheProgressAndPanels() {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // The four corners of the square from 100 to 300, then an inner point; after each tap the
        // expected triangle counts are 0, 0, 1, 2, 4, so the third point makes the first triangle,
        // the fourth adds one, and the inner point at (200, 190) brings the total to 4.
        int[][] points = {{100, 100}, {300, 100}, {100, 300}, {300, 300}, {200, 190}};
        int[] triangles = {0, 0, 1, 2, 4};
        for (int i = 0; i < points.length; i++) {
            // Each point is a down followed by an up at the same place and time.
            activity.binding.motionPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[i][0], points[i][1], 0));
            activity.binding.motionPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[i][0], points[i][1], 0));
            assertEquals(triangles[i], activity.binding.motionPanel.triangles.size());
        }
        activity.binding.menuPanel.performClick();
        // Advances the main looper's clock by 1.5 s, so the playback started by the click can move
        // its progress and panels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.binding.playView.progress > 0);
        // After playback the menu panel sits lower by exactly the bottom panel's measured height,
        // and the next check shows that height is above zero.
        assertEquals(activity.binding.bottomPanel.getMeasuredHeight(), activity.binding.menuPanel.getTranslationY(), 0);
        assertTrue(activity.binding.menuPanel.getTranslationY() > 0);
    }
}
