// Stand-in: the tree's other name for the data binding runtime's DataBinderMapper, with its members under the tree's names.
package o0OoOO00.o00O0O0o;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class oo000 extends DataBinderMapper {
    /** collectDependencies */
    public List<oo000> OOO0() {
        return Collections.emptyList();
    }

    /** getDataBinder for one root view */
    public abstract ViewDataBinding oO0OOOo0(o00O0oOo_2 bindingComponent, View view, int layoutId);

    /** getDataBinder for the roots of a merged layout */
    public abstract ViewDataBinding oo0O0o0O(o00O0oOo_2 bindingComponent, View[] views, int layoutId);

    /** getLayoutId */
    public abstract int oo000(String tag);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return oO0OOOo0(bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return oo0O0o0O(bindingComponent, views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return oo000(tag);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(OOO0());
    }
}
