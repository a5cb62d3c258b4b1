/*
 * Shows the apps-type choices as a single-choice list with the saved apps_type index checked,
 * defaulting to the first item. Tapping an item saves its index in the live_effect preferences and
 * closes the dialog at once, so there is no confirm button.
 */
package com.liveeffectlib.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.liveeffectlib.LiveEffectItem;
import com.model.s10.launcher.R;

/** Which apps the live effect covers; the choice is kept as "apps_type". */
public class AppsTypeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences prefs = requireContext().getSharedPreferences(LiveEffectItem.PREFS, Context.MODE_PRIVATE);
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(R.array.live_effect_apps_types, prefs.getInt("apps_type", 0), (dialog, which) -> {
                    prefs.edit().putInt("apps_type", which).apply();
                    dialog.dismiss();
                }).create();
    }
}
