package com.welrovan.select;

import databinding.ModuleBinderMapper;

/** The data-binding mapper of the app and wallpaper selection module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
