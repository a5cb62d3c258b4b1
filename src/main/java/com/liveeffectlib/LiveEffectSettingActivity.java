package com.liveeffectlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.s10.launcher.R;

import java.util.function.Consumer;

import colordialog.ColorPickerDialog;

/** Chooses the live effect and, for a breath light, its colours. */
public class LiveEffectSettingActivity extends AppCompatActivity {
    public LiveEffectItem effectItem;
    public String effectName;
    public int[] colors;
    public Binding binding;
    private LiveEffectItem[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting);
        binding = new Binding(this);
        findViewById(R.id.line_width).setVisibility(View.GONE);
        findViewById(R.id.speed).setVisibility(View.GONE);
        items = LiveEffectItem.items(this);
        addRows(findViewById(R.id.effect_list), items, this::onEffectSelected);
        onEffectSelected(LiveEffectItem.find(items, getSharedPreferences(LiveEffectItem.PREFS, 0).getString("effect_name", "")));
    }

    private void onEffectSelected(LiveEffectItem item) {
        effectItem = item;
        effectName = item.getName();
        updateViews();
        if (effectItem instanceof BreathLightItem) {
            colors = ((BreathLightItem) effectItem).colors;
            binding.getPreview().setColors(colors);
            updateColorViews(colors);
        }
    }

    public void updateViews() {
        binding.getPreview().setLiveEffect(effectItem);
        ViewGroup list = findViewById(R.id.effect_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setSelected(items[i] == effectItem);
        }
        findViewById(R.id.color_list).setVisibility(effectItem instanceof BreathLightItem ? View.VISIBLE : View.GONE);
        getSharedPreferences(LiveEffectItem.PREFS, 0).edit().putString("effect_name", effectName).apply();
    }

    public void updateColorViews(int[] colors) {
        showColors(this, findViewById(R.id.color_list), (BreathLightItem) effectItem, () -> binding.getPreview().setColors(colors));
    }

    /** One row an effect; a tap chooses it. */
    public static void addRows(ViewGroup list, LiveEffectItem[] items, Consumer<LiveEffectItem> choose) {
        for (LiveEffectItem item : items) {
            TextView row = (TextView) View.inflate(list.getContext(), R.layout.live_effect_row, null);
            row.setText(item.getName());
            row.setOnClickListener(v -> choose.accept(item));
            list.addView(row);
        }
    }

    /** The light's colours as swatches; a tap picks a new colour for that one, which is kept. */
    public static void showColors(FragmentActivity activity, ViewGroup row, BreathLightItem item, Runnable changed) {
        ColorPickerPalette.setColors(row, item.colors, i -> ColorPickerDialog.show(activity, item.colors[i], color -> {
            item.colors[i] = color;
            item.save(activity);
            changed.run();
            showColors(activity, row, item, changed);
        }));
    }

    /** The views of the screen that the effect's callbacks reach. */
    public static class Binding {
        private final LiveEffectPreview preview;

        Binding(Activity activity) {
            preview = activity.findViewById(R.id.preview);
        }

        public LiveEffectPreview getPreview() {
            return preview;
        }
    }
}
