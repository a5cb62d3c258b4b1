package com.model.launcher;

import android.view.View;

/** A row of the apps that can be added to the most-used ones. */
public class MostUsedMoreListAdapter$MoreListViewHolder extends MostUsedListAdapter$DefaultViewHolder {

    public MostUsedMoreListAdapter$MoreListViewHolder(View view) {
        super(view);
    }
}
