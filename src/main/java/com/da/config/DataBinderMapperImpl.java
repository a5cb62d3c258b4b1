package com.da.config;

import ads.BindingIdMap;
import ads.LayoutIdMap;
import databinding.ModuleBinderMapper;

/** The data-binding mapper of the ads and promo module. */
public class DataBinderMapperImpl extends ModuleBinderMapper {

    public DataBinderMapperImpl() {
        super(LayoutIdMap.layoutIds, BindingIdMap.ids);
    }
}
