/*
 * Data binding mapper for a module without layouts of its own; collectDependencies hands the
 * framework thirteen other modules' mappers. These are the core-model module's list without
 * lib_common and without this module itself. Lookups use layoutIdToIndex and
 * NameLookup.nameToLayoutId, which start empty. While they stay unchanged, both getDataBinder
 * overloads return null and getLayoutId returns 0.
 */
package com.mc.cpyr.lib_opensource;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.decode.StringDecoder;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Thirteen entries are added below, matching this initial capacity.
        ArrayList<DataBinderMapper> list = new ArrayList<>(13);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        list.add(new com.dn.vi.ext.DataBinderMapperImpl());
        list.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
        list.add(new com.vellafen.admodule.DataBinderMapperImpl());
        list.add(new com.vellafen.api.DataBinderMapperImpl());
        list.add(new com.vellafen.openlib.DataBinderMapperImpl());
        list.add(new com.tz.dln.h5play.DataBinderMapperImpl());
        list.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
        list.add(new com.tz.gg.kits.DataBinderMapperImpl());
        list.add(new com.tz.gg.pipe.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // A positive value means the layout was registered here. For such a layout, a root view
        // without a tag is rejected with a RuntimeException, and a tagged one returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 149));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both end in 0, the value meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = NameLookup.nameToLayoutId.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checking for null and empty arrays keeps views[0] from failing; either case returns
        // null.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 49));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Holder for the tag-name lookup; its map is created when the class is first used and starts
     * with no entries.
     */
    public static class NameLookup {
        public static final HashMap<String, Integer> nameToLayoutId = new HashMap<>(0);
    }
}
