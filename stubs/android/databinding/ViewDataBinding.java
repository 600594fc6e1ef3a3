// Stand-in for the data binding runtime (com.android.databinding:library, not served):
// base class of the generated *Binding classes; it holds the bound root view.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
