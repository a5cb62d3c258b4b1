package androidx.databinding;

/**
 * The app's data-binding registry, which DataBindingUtil asks for every layout's binding: the
 * launcher's mapper and, through it, the mapper of each of its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.model.launcher.DataBinderMapperImpl());
    }
}
