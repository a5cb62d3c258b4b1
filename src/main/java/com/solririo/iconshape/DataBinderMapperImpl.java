package com.solririo.iconshape;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the icon-shape module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
