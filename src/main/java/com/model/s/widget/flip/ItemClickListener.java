package com.model.s.widget.flip;

import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeSearchMainActivity;

/** The store screens' merged click handler (mode, owner, item): 5 searches for a tapped tag. */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object item;

    public ItemClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (mode == 5) {
            ThemeSearchMainActivity activity = (ThemeSearchMainActivity) owner;
            activity.binding.searchEdit.setText(((TextView) item).getText());
            activity.binding.searchEdit.setSelection(activity.binding.searchEdit.length());
        }
    }
}
