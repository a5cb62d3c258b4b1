package com.model.s.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.model.s10.launcher.R;

/** The search bar of the picture styles (6 and 7): the style's picture with the search mark in the bar colour. */
public class SearchPictureView extends FrameLayout {
    private final SearchBarPictureLayoutBindingImpl binding;

    public SearchPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_bar_picture_layout, this, true);
    }

    public void updateStyle(int style, int color) {
        binding.picture.setImageResource(style == 7 ? R.drawable.search_picture_style7 : R.drawable.search_picture_style6);
        binding.searchIcon.setColorFilter(color);
    }
}
