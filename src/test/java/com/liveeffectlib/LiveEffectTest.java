package com.liveeffectlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import colordialog.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectTest {

    private static void tap(Activity activity, int list, int index) {
        ((ViewGroup) activity.findViewById(list)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenBreathLightShowsItsColoursAndAPickedColourIsKept() {
        LiveEffectSettingActivity activity = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        tap(activity, R.id.effect_list, 1);
        assertEquals("Ocean light", activity.effectName);
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.color_list)).getChildCount());
        tap(activity, R.id.color_list, 0);
        ColorPickerDialog dialog = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color_picker");
        ColorPickerPalette palette = (ColorPickerPalette) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        palette.getChildAt(3).performClick();
        assertEquals(ColorPickerPalette.PRESETS[3], activity.colors[0]);
        assertEquals(ColorPickerPalette.PRESETS[3], activity.binding.getPreview().getRenderer().colors[0]);

        LiveEffectSettingActivity again = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        assertEquals("Ocean light", again.effectName);
        assertEquals(ColorPickerPalette.PRESETS[3], again.colors[0]);
    }

    @Test
    public void theBreathLightScreenChoosesTheEdgeLight() {
        BreathLightSettingActivity activity = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.effect_list)).getChildCount());
        tap(activity, R.id.effect_list, 1);
        assertEquals("Ocean light", activity.effectName);
        assertEquals(8, activity.lineWidth, 0);
        assertArrayEquals(activity.colors, activity.previewView.getRenderer().colors);
        assertEquals("Ocean light", Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get().effectName);
    }

    @Test
    public void aPictureEffectTakesAPictureForASlotAndItsValue() {
        PictureEffectSettingActivity activity = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        tap(activity, R.id.value_list, 2);
        tap(activity, R.id.effect_list, 1);
        tap(activity, R.id.slot_list, 1);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(3, PictureEffectSettingActivity.slotFile(activity, 1).length());
        PictureEffectSettingActivity again = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        assertEquals(20, again.effectValue);
        assertEquals(1, again.effectIndex);
        assertTrue(((ViewGroup) again.findViewById(R.id.value_list)).getChildAt(2).isSelected());
    }

    @Test
    public void picMotionTakesPointsAndItsPlaybackMovesTheProgress() {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        activity.binding.motionPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 50, 0));
        activity.binding.motionPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 50, 0));
        assertEquals(40, activity.binding.motionPanel.points.get(0).x, 0);
        activity.binding.menuPanel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.binding.playView.progress > 0);
    }
}
