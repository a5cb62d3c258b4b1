package com.liveeffectlib;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lib.request.PrefUtils;

/**
 * The picture effect: how the pictures move, how many fly at once, and a picture for each of its
 * slots; kept in the preferences "live_effect" and the folder picture_effect.
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    public static final int[] VALUES = {5, 10, 20};
    public static final int SLOTS = 3;
    public int effectIndex;
    public int effectValue;
    public int selectedIndex;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);
        SharedPreferences prefs = getSharedPreferences(LiveEffectItem.PREFS, 0);
        effectIndex = prefs.getInt("picture_effect_index", 0);
        effectValue = prefs.getInt("picture_effect_value", VALUES[0]);
        String[] names = getResources().getStringArray(R.array.picture_effect_names);
        for (int i = 0; i < names.length; i++) {
            int index = i;
            addRow(R.id.effect_list, names[i]).setOnClickListener(v -> {
                effectIndex = index;
                updateEffect();
                refreshViews();
            });
        }
        for (int value : VALUES) {
            addRow(R.id.value_list, String.valueOf(value)).setOnClickListener(v -> {
                effectValue = value;
                applyEffect();
            });
        }
        ViewGroup slots = findViewById(R.id.slot_list);
        for (int i = 0; i < SLOTS; i++) {
            int index = i;
            ImageView slot = new ImageView(this);
            slot.setLayoutParams(new LinearLayout.LayoutParams(0, 240, 1));
            slot.setBackgroundColor(0xFFB0BEC5);
            slot.setOnClickListener(v -> {
                selectedIndex = index;
                pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            });
            slots.addView(slot);
        }
        refreshViews();
    }

    private TextView addRow(int listId, String text) {
        ViewGroup list = findViewById(listId);
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.live_effect_row, list, false);
        row.setText(text);
        list.addView(row);
        return row;
    }

    public static File slotFile(android.content.Context context, int slot) {
        return new File(context.getFilesDir(), "picture_effect/slot_" + slot);
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        File file = slotFile(this, selectedIndex);
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            PrefUtils.copy(in, new FileOutputStream(file));
        } catch (IOException e) {
            file.delete();
        }
        refreshViews();
    }

    public void updateEffect() {
        getSharedPreferences(LiveEffectItem.PREFS, 0).edit().putInt("picture_effect_index", effectIndex).apply();
    }

    public void applyEffect() {
        getSharedPreferences(LiveEffectItem.PREFS, 0).edit().putInt("picture_effect_value", effectValue).apply();
        refreshViews();
    }

    public void refreshViews() {
        ViewGroup effects = findViewById(R.id.effect_list);
        for (int i = 0; i < effects.getChildCount(); i++) {
            effects.getChildAt(i).setSelected(i == effectIndex);
        }
        ViewGroup values = findViewById(R.id.value_list);
        for (int i = 0; i < values.getChildCount(); i++) {
            values.getChildAt(i).setSelected(VALUES[i] == effectValue);
        }
        ViewGroup slots = findViewById(R.id.slot_list);
        for (int i = 0; i < slots.getChildCount(); i++) {
            File file = slotFile(this, i);
            ((ImageView) slots.getChildAt(i)).setImageURI(file.isFile() ? Uri.fromFile(file) : null);
        }
    }
}
