package com.welrovan.toolboxlib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

import java.util.Collections;

import bindings.ToolboxItemView;
import databinding.ModuleBinderMapper;

/** The data-binding mapper of the toolbox module: its one bound layout is the toolbox row. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(Collections.singletonMap("layout/toolbox_item_view_0", R.layout.toolbox_item_view), new SparseArray<>());
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        return new ToolboxItemView(view);
    }
}
