/*
 * Serves as one click listener for several screens: mode decides both what target is cast to and
 * what a click does, and any other mode does nothing.
 */
package com.welrovan.theme.store;

import android.view.View;

import com.model.s10.launcher.R;

import theme.store.tab.ShapeConfigFragment;

/**
 * The store's merged click handler (target, mode): 3 leaves the customize page, 12 opens it over
 * the theme preview, 13 empties the search box.
 */
public final class StoreClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public StoreClickDispatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The cast follows the mode, so a target of another type for its mode throws
        // ClassCastException on the click.
        if (mode == 3) {
            ((ShapeConfigFragment) target).requireActivity().onBackPressed();
        } else if (mode == 12) {
            ThemePreviewActivity activity = (ThemePreviewActivity) target;
            ShapeConfigFragment fragment = new ShapeConfigFragment();
            // The preview activity is handed the fragment and its container is made visible before
            // the add; commit() only schedules the transaction, so the fragment appears on a later
            // main-thread pass.
            activity.setPreviewFragment(fragment);
            activity.binding.fragmentContainer.setVisibility(View.VISIBLE);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else if (mode == 13) {
            ((ThemeSearchMainActivity) target).binding.searchEdit.setText("");
        }
    }
}
