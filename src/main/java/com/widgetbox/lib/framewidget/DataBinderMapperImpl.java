/*
 * Registers the single layout activity_frame_edit under the tag "layout/activity_frame_edit_0",
 * with no binding field names, and answers each bind request with an ActivityFrameEditBinding.
 */
package com.widgetbox.lib.framewidget;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;
import com.widgetbox.lib.framewidget.databinding.ActivityFrameEditBinding;

import java.util.Collections;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the photo-frame widget module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(Collections.singletonMap("layout/activity_frame_edit_0", R.layout.activity_frame_edit), new SparseArray<>());
    }

    @Override
    protected ViewDataBinding bind(String tag, View view) {
        // The tag needs no check here, because ModuleBinderMapper.getDataBinder calls bind only
        // after it has matched the tag to the registered layout id.
        return new ActivityFrameEditBinding(view);
    }
}
