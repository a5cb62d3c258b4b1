package com.welrovan.editlib;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the theme edit module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
