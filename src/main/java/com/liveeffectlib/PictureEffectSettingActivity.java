/*
 * Builds three lists of three rows each: the effect kinds, the count values in VALUES, and picture
 * slots whose images are files in the app's picture_effect folder. A row tap passes the row's key
 * as a string to a listener method on a helper object built from this activity. refreshViews
 * redraws the selection and the slot images from effectIndex, effectValue and the slot files. The
 * chosen kind and count persist in the live_effect preferences through updateEffect and
 * applyEffect.
 */
package com.liveeffectlib;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.FileUtils;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Predicate;

import app.clicks.IconBridge;
import app.transition.Bridge;
import app.wrapper.MultiTypeHolder;
import wallpaper.WallpaperFiles;

/**
 * The picture effect: how its pictures move, how many fly at once, and the picture of each slot
 * (kept in the folder picture_effect).
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    /**
     * The count itself, not its index, is saved and used as the value row's key; tapping the
     * middle row sends "10".
     */
    public static final int[] VALUES = {5, 10, 20};
    public int effectIndex;
    public int effectValue;
    /**
     * The slot that the next picked image overwrites; onImagePicked reads it when the picker
     * returns.
     */
    public int selectedIndex;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    public static File slotFile(Context context, int slot) {
        return new File(context.getFilesDir(), "picture_effect/slot_" + slot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        // Registered in onCreate, because the result API needs registration before the activity
        // starts.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);
        effectIndex = getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).getInt("picture_effect_index", 0);
        // Defaults to the first count, 5, when nothing has been saved.
        effectValue = getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).getInt("picture_effect_value", VALUES[0]);
        String[] names = getResources().getStringArray(R.array.picture_effect_names);
        // The names array must hold at least three entries, and refreshViews walks the same three
        // children in each list.
        for (int i = 0; i < 3; i++) {
            addRow(R.id.effect_list, new TextView(this), names[i], new IconBridge(this)::setEffectIndex, i);
            addRow(R.id.value_list, new TextView(this), String.valueOf(VALUES[i]), new MultiTypeHolder(this, 0)::setEffectIndex, VALUES[i]);
            // Slot rows are ImageViews with no text, and their key is the slot index 0 to 2.
            addRow(R.id.slot_list, new ImageView(this), null, new Bridge(this, 0)::onTextEntered, i);
        }
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> WallpaperFiles.askForService(this));
        refreshViews();
    }

    /** A row of a list; a tap hands its key to the listener. */
    private void addRow(int listId, View row, String text, Predicate<String> listener, int key) {
        if (row instanceof TextView) {
            ((TextView) row).setText(text);
        }
        // The padding and the 200x200 row size are raw pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        row.setBackgroundResource(R.drawable.live_effect_row_bg);
        // The listener's boolean result is ignored; only the call matters.
        row.setOnClickListener(v -> listener.test(String.valueOf(key)));
        ((ViewGroup) findViewById(listId)).addView(row, 200, 200);
    }

    private void onImagePicked(Uri uri) {
        // The URI is null when the picker is dismissed without a choice, which leaves the slot as
        // it was.
        if (uri == null) {
            return;
        }
        File file = slotFile(this, selectedIndex);
        // Creates picture_effect on first use; each slot's file is named slot_ plus its index.
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            FileUtils.copy(in, new FileOutputStream(file));
        } catch (IOException e) {
            // A failed copy deletes the slot file, so refreshViews shows the slot empty rather
            // than a partly written image.
            file.delete();
        }
        refreshViews();
    }

    public void updateEffect() {
        getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).edit().putInt("picture_effect_index", effectIndex).apply();
    }

    public void applyEffect() {
        getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE).edit().putInt("picture_effect_value", effectValue).apply();
        refreshViews();
    }

    public void refreshViews() {
        ViewGroup effects = findViewById(R.id.effect_list);
        ViewGroup values = findViewById(R.id.value_list);
        ViewGroup slots = findViewById(R.id.slot_list);
        // decodeFile returns null for a missing or undecodable file, which clears that slot's
        // image.
        for (int i = 0; i < 3; i++) {
            effects.getChildAt(i).setSelected(i == effectIndex);
            values.getChildAt(i).setSelected(VALUES[i] == effectValue);
            ((ImageView) slots.getChildAt(i)).setImageBitmap(BitmapFactory.decodeFile(slotFile(this, i).getPath()));
        }
    }
}
