package com.liblauncher.freestyle;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the free-style widget module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
