/*
 * Stand-in for the data-binding runtime's ViewDataBinding (not served here): the base of the app's
 * hand-written bindings, which find their views by id in the root.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
