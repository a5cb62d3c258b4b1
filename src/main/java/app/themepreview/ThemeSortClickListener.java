/*
 * Maps the tapped row to a sort value through sorts, saves it under "theme_latest_sort" in
 * "store_pref_file", refreshes the latest view and closes the dialog. sorts needs one entry for
 * each row of the dialog's list.
 */
package app.themepreview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.ThemeTabActivity;

/** A choice of the theme tab's sort dialog: kept, and the themes shown again in that order. */
public final class ThemeSortClickListener implements AdapterView.OnItemClickListener {

    public final ThemeTabActivity activity;
    public final int[] sorts;
    public final AlertDialog dialog;

    public ThemeSortClickListener(ThemeTabActivity activity, int[] sorts, AlertDialog dialog) {
        this.activity = activity;
        this.sorts = sorts;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sorts directly, so a row past the end of the array throws.
        activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit().putInt("theme_latest_sort", sorts[position]).apply();
        activity.latestView.refresh();
        dialog.dismiss();
    }
}
