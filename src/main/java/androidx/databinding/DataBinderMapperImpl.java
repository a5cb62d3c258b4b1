package androidx.databinding;

/**
 * The app's data-binding registry, which DataBindingUtil asks for every layout's binding. Each
 * module's mapper is added here when its layouts and bindings join the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
