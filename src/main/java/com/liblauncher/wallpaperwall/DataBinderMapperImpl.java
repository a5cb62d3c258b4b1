package com.liblauncher.wallpaperwall;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the wallpaper wall module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
