package com.example.search;

import androidx.databinding.ModuleBinderMapper;

/** The data-binding mapper of the search module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {
}
