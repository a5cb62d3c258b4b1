package databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The mapper of one of the app's modules: its layouts by tag ("layout/name_0") and its binding-field
 * names. A module whose code binds a layout answers with that layout's binding in {@link #bind}.
 */
public abstract class ModuleBinderMapper extends DataBinderMapper {

    private final Map<String, Integer> mLayoutIds;
    private final SparseArray<String> mFieldNames;

    /** A module none of whose layouts is bound yet. */
    protected ModuleBinderMapper() {
        this(new HashMap<>(), new SparseArray<>());
    }

    protected ModuleBinderMapper(Map<String, Integer> layoutIds, SparseArray<String> fieldNames) {
        mLayoutIds = layoutIds;
        mFieldNames = fieldNames;
    }

    /** The binding of the view inflated from the layout of this tag, or null when none is bound. */
    protected ViewDataBinding bind(String tag, View view) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (!mLayoutIds.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!Integer.valueOf(layoutId).equals(mLayoutIds.get(tag))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return bind((String) tag, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : mLayoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return mFieldNames.get(localId);
    }
}
