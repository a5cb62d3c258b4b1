package com.model.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

/** A row of a most-used apps list: the app's icon and name, and the button that moves it. */
public class MostUsedListAdapter$DefaultViewHolder extends RecyclerView.ViewHolder {

    final View mContent;
    final TextView controlsTitle;
    final ImageView controlsPicture;
    final View controlsOperation;

    public MostUsedListAdapter$DefaultViewHolder(View view) {
        super(view);
        mContent = view;
        controlsTitle = view.findViewById(R.id.controls_title);
        controlsPicture = view.findViewById(R.id.controls_picture);
        controlsOperation = view.findViewById(R.id.controls_operation);
    }
}
