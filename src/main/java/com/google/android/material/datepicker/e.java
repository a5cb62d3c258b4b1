package com.google.android.material.datepicker;

import android.view.View;

import com.welrovan.theme.store.ThemeSearchMainActivity;

/** The store's merged click handler (target, mode): 13 empties the search box. */
public final class e implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public e(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 13) {
            ((ThemeSearchMainActivity) target).binding.searchEdit.setText("");
        }
    }
}
