package com.liveeffectlib;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the live effects module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
