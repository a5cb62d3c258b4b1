package com.solririo.iconshape;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;
import com.solririo.iconshape.activity.IconShapeSettingActivity;

import java.util.Collections;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the icon-shape module: its one bound layout is the settings screen. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(Collections.singletonMap("layout/icon_shape_setting_activity_0", R.layout.icon_shape_setting_activity),
                new SparseArray<>());
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        return new IconShapeSettingActivity.Binding(view);
    }
}
