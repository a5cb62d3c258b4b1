package com.example.search;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.search.databinding.ActivitySearchBinding;
import com.model.s10.launcher.R;

import java.util.Collections;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the search module: its one bound layout is the search page. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(Collections.singletonMap("layout/activity_search_0", R.layout.activity_search), new SparseArray<>());
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        return new ActivitySearchBinding(view);
    }
}
