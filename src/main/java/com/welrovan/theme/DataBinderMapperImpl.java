package com.welrovan.theme;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the theme and wallpaper store. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
