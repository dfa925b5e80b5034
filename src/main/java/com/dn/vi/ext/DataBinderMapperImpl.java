/*
 * Data-binding mapper that contributes no layouts of its own: every lookup returns null or 0, and
 * collectDependencies points the data-binding runtime on to the base adapters mapper.
 */
package com.dn.vi.ext;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/** Data binding mapper of the com.dn.vi.ext module: the module has no binding layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Null means this mapper has no binding for layoutId, so the merged runtime mapper tries
        // the others.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 tells the caller that no layout matches the tag.
        return 0;
    }
}
