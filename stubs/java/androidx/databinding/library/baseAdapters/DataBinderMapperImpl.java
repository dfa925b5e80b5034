// Stand-in for the data binding adapters library's generated mapper: that library has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import o0OoOO00.o00O0O0o.o00O0oOo_2;
import o0OoOO00.o00O0O0o.oo000;

public class DataBinderMapperImpl extends oo000 {
    @Override
    public List<oo000> OOO0() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding oO0OOOo0(o00O0oOo_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding oo0O0o0O(o00O0oOo_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int oo000(String tag) {
        return 0;
    }
}
