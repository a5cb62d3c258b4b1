package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectPreview;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.model.s10.launcher.R;

import java.util.ArrayList;

/** The edge light: which breath light, its colours, line width and speed. */
public class BreathLightSettingActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public LiveEffectItem currentItem;
    public String effectName;
    public LiveEffectPreview previewView;
    public int[] colors;
    public float lineWidth;
    public float speed;
    private SeekBar lineWidthBar;
    private SeekBar speedBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting);
        previewView = findViewById(R.id.preview);
        lineWidthBar = findViewById(R.id.line_width);
        speedBar = findViewById(R.id.speed);
        ArrayList<LiveEffectItem> lights = new ArrayList<>();
        for (LiveEffectItem item : LiveEffectItem.items(this)) {
            if (item instanceof BreathLightItem) {
                lights.add(item);
            }
        }
        LiveEffectItem[] items = lights.toArray(new LiveEffectItem[0]);
        LiveEffectSettingActivity.addRows(findViewById(R.id.effect_list), items, this::applyBreathLightItem);
        applyBreathLightItem(LiveEffectItem.find(items, getSharedPreferences(LiveEffectItem.PREFS, 0).getString("breath_light_name", "")));
        lineWidthBar.setOnSeekBarChangeListener(this);
        speedBar.setOnSeekBarChangeListener(this);
    }

    private void applyBreathLightItem(LiveEffectItem item) {
        currentItem = item;
        effectName = currentItem.getName();
        previewView.setLiveEffect(currentItem);
        BreathLightItem light = (BreathLightItem) currentItem;
        colors = light.colors;
        lineWidth = light.lineWidth;
        speed = light.speed;
        previewView.getRenderer().setColors(colors);
        updateColors(colors);
    }

    public void updateColors(int[] colors) {
        getSharedPreferences(LiveEffectItem.PREFS, 0).edit().putString("breath_light_name", effectName).apply();
        lineWidthBar.setProgress((int) lineWidth);
        speedBar.setProgress((int) (speed * 10));
        LiveEffectSettingActivity.showColors(this, findViewById(R.id.color_list), (BreathLightItem) currentItem,
                () -> previewView.setColors(colors));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        BreathLightItem light = (BreathLightItem) currentItem;
        light.lineWidth = lineWidth = previewView.getRenderer().lineWidth = lineWidthBar.getProgress();
        light.speed = speed = previewView.getRenderer().speed = speedBar.getProgress() / 10f;
        light.save(this);
        previewView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
