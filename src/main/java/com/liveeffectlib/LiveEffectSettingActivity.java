/*
 * Lists every live effect as a tappable row and shows the selected one in a preview. For breath
 * lights it also shows colour swatches that can be edited one at a time. Row taps, and the restore
 * of the saved effect_name at start, go through onEffectSelected of a Bridge built on this
 * activity. updateViews then syncs the preview, the row highlight, the swatch row's visibility and
 * the saved name. Colour edits are written back as a comma list that LiveEffectItem.items reads on
 * the next start.
 */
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
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

import java.util.Arrays;
import java.util.function.Consumer;

import ads.AdManager;
import ads.AdRewardListener;
import app.clicks2.PolygonTriangulator;
import app.clicks2.PurchaseFlowHandler;
import app.transition.Bridge;
import colordialog.ColorPickerDialog;
import wallpaper.WallpaperFiles;

/** Chooses the live effect and, for a breath light, its colours. */
public class LiveEffectSettingActivity extends AppCompatActivity {
    public LiveEffectItem effectItem;
    public String effectName;
    public int[] colors;
    public Binding binding;
    /**
     * Kept in the same order as the rows added by addRows, which updateViews relies on when it
     * matches child i to items[i].
     */
    private LiveEffectItem[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting);
        binding = new Binding(this);
        items = LiveEffectItem.items(this);
        Bridge bridge = new Bridge(this, 0);
        addRows(findViewById(R.id.effect_list), items, bridge::onEffectSelected);
        // Before any save, effect_name is absent, so the empty default makes find fall back to the
        // first effect.
        bridge.onEffectSelected(LiveEffectItem.find(items, getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).getString("effect_name", "")));
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> WallpaperFiles.askForService(this));
        for (int id : new int[]{R.id.pic_motion, R.id.edit}) {
            View button = findViewById(id);
            button.setVisibility(View.VISIBLE);
            // Opens after a rewarded ad, at once for Prime: pic motion, or the editor.
            button.setOnClickListener(v -> {
                // A one-slot array, so the listener built next receives the same flag. It starts
                // true for a prime user, in which case the listener's onAdClosed runs at once with
                // no ad shown.
                boolean[] rewarded = {AppUtil.isPrimeUser(this)};
                // The edit button gets a PolygonTriangulator and the pic motion button a
                // PurchaseFlowHandler; both receive the flag array and this activity.
                AdRewardListener listener = id == R.id.edit ? new PolygonTriangulator(0, rewarded, this) : new PurchaseFlowHandler(0, this, rewarded);
                if (rewarded[0]) {
                    listener.onAdClosed();
                } else {
                    AdManager.get(this).showRewardedAd(AdManager.get(this).getAdSlot(this), this, listener);
                }
            });
        }
    }

    /**
     * Reads effectItem and effectName, so both must be set before the call. The selected row is
     * found by identity against items.
     */
    public void updateViews() {
        binding.getPreview().setLiveEffect(effectItem);
        ViewGroup list = findViewById(R.id.effect_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setSelected(items[i] == effectItem);
        }
        findViewById(R.id.color_list).setVisibility(effectItem instanceof BreathLightItem ? View.VISIBLE : View.GONE);
        // The name is saved on every update, and onCreate restores it next time.
        getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).edit().putString("effect_name", effectName).apply();
    }

    public void updateColorViews(int[] colors) {
        // The swatches edit the colors array in place, and the preview is handed that same array
        // after each change.
        showColors(this, findViewById(R.id.color_list), effectName, colors, () -> binding.getPreview().setColors(colors));
    }

    public static void addRows(ViewGroup list, LiveEffectItem[] items, Consumer<LiveEffectItem> choose) {
        for (LiveEffectItem item : items) {
            TextView row = (TextView) View.inflate(list.getContext(), R.layout.live_effect_row, null);
            row.setText(item.getName());
            row.setOnClickListener(v -> choose.accept(item));
            list.addView(row);
        }
    }

    /** A light's colours as swatches; a tap picks a new colour for that one, which is kept. */
    public static void showColors(FragmentActivity activity, ViewGroup row, String name, int[] colors, Runnable changed) {
        // Each tap opens the dialog on the tapped colour. A pick stores the colour in place, saves
        // the whole array, notifies the caller, and rebuilds the swatches from the changed array.
        ColorPickerPalette.setColors(row, colors, i -> ColorPickerDialog.show(activity, colors[i], color -> {
            colors[i] = color;
            // Arrays.toString gives "[1, 2]"; stripping the brackets and spaces leaves "1,2", the
            // form LiveEffectItem.items parses back.
            activity.getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).edit()
                    .putString("colors_" + name, Arrays.toString(colors).replaceAll("[\\[\\] ]", "")).apply();
            changed.run();
            showColors(activity, row, name, colors, changed);
        }));
    }

    public static class Binding {
        private final LiveEffectPreview preview;

        /**
         * Must run after setContentView, otherwise findViewById finds no preview.
         */
        Binding(Activity activity) {
            preview = activity.findViewById(R.id.preview);
        }

        public LiveEffectPreview getPreview() {
            return preview;
        }
    }
}
