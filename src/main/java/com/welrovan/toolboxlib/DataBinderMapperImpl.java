package com.welrovan.toolboxlib;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the toolbox module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
