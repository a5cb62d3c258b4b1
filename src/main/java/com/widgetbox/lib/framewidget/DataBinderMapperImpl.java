package com.widgetbox.lib.framewidget;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the photo-frame widget module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
