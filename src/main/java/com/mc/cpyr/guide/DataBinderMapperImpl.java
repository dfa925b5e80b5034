/*
 * Data binding mapper for a module that supplies no bindings of its own. collectDependencies names
 * four other modules' mappers, and every lookup runs against two static maps that start empty.
 * While those maps stay empty, both getDataBinder overloads return null and getLayoutId returns 0.
 */
package com.mc.cpyr.guide;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crash.util.CrashUtils;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added, and each call returns a new list.
        ArrayList<DataBinderMapper> list = new ArrayList<>(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        list.add(new com.dn.vi.ext.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unmapped id, so only a value above 0 marks a layout
        // this module has registered.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(CrashUtils.xorDecodeString(new byte[]{}, 38));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, the same result as a name that is not in the map.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = NameLookup.nameToLayoutId.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the index lookup; otherwise only the tag of
        // views[0] is checked.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException(CrashUtils.xorDecodeString(new byte[]{}, 84));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static class NameLookup {
        public static final HashMap<String, Integer> nameToLayoutId = new HashMap<>(0);
    }
}
