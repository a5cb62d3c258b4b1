package com.model.launcher;

import android.util.SparseArray;

/** The binding-field names of this module, by their local id. */
abstract class DataBinderMapperImpl$InnerBrLookup {

    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
        sKeys.put(0, "_all");
    }
}
