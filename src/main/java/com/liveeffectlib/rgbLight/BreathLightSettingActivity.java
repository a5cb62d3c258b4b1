/*
 * Lists only the BreathLightItem entries as selectable rows, reselects the one whose name was
 * saved, and persists the current choice under "breath_light_name", the same key the live
 * wallpaper service reads to pick its edge light.
 */
package com.liveeffectlib.rgbLight;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectPreview;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.model.s10.launcher.R;

import java.util.Arrays;

import app.clicks.IconBridge;
import wallpaper.WallpaperFiles;

/** The edge light: which breath light, and its colours. */
public class BreathLightSettingActivity extends AppCompatActivity {
    public LiveEffectItem currentItem;
    public String effectName;
    public LiveEffectPreview previewView;
    public int[] colors;
    public float lineWidth;
    public float speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting);
        previewView = findViewById(R.id.preview);
        // Filtering by type keeps every other kind of effect out of this list.
        LiveEffectItem[] lights = Arrays.stream(LiveEffectItem.items(this)).filter(item -> item instanceof BreathLightItem).toArray(LiveEffectItem[]::new);
        IconBridge bridge = new IconBridge(this);
        LiveEffectSettingActivity.addRows(findViewById(R.id.effect_list), lights, bridge::applyBreathLightItem);
        bridge.applyBreathLightItem(LiveEffectItem.find(lights, getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).getString("breath_light_name", "")));
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> WallpaperFiles.askForService(this));
    }

    public void updateColors(int[] colors) {
        // The name is saved as effectName stands when this is called, so it has to be set before
        // the colours are shown; the saved name is what the next visit and the wallpaper service
        // load.
        getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).edit().putString("breath_light_name", effectName).apply();
        LiveEffectSettingActivity.showColors(this, findViewById(R.id.color_list), effectName, colors, () -> previewView.setColors(colors));
    }
}
