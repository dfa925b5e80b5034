/*
 * Data binding mapper for a module with three bound layouts. It turns a layout resource id into
 * one of three binding classes after checking the root view's tag, and it maps tag strings back to
 * layout ids. layoutIdToIndex (layout id to index 1–3) and NameLookup.nameToLayoutId (tag to
 * layout id) are filled once by static initializers, and getDataBinder picks its branch from the
 * index. collectDependencies also lists sixteen mappers from other modules, including the
 * core-model and open-source ones.
 */
package com.mc.cpyr.module_lottery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.module.main.screen.binding.ListScreenBinding;
import app.module.main.screen.binding.ToolbarBinding;
import app.module.main.screen.binding.ToolbarScreenBinding;
import app.util.decode.StringDecoder;
import app.util.message.MessageBuilder;
import app.crash.util.CrashUtils;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Layout resource id -> binding index used by getDataBinder
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(3);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for missing keys, so 0 is left
        // to mean a layout this module does not own.
        layoutIdToIndex.put(R.layout.skp, 1);
        layoutIdToIndex.put(R.layout.ls_, 2);
        layoutIdToIndex.put(R.layout.g7p, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(16);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        list.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        list.add(new com.dn.vi.ext.DataBinderMapperImpl());
        list.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
        list.add(new com.mc.cpyr.lib_coremodel.DataBinderMapperImpl());
        list.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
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
        // Example: R.layout.ls_ gives 2, which leads to the second tag check and a
        // ListScreenBinding; an id from another module gives 0 and returns null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a registered layout, a root view without a tag is treated as an error rather
            // than falling back to null.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 39));
            } else {
                if (localizedLayoutId == 1) {
                    // The tag must equal the decoded string expected for this layout; a mismatch
                    // throws IllegalArgumentException whose message includes the actual tag.
                    if (!CrashUtils.xorDecodeString(new byte[]{}, 42).equals(tag)) {
                        throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 54, new StringBuilder(), tag));
                    }

                    // Each branch builds its binding over the given view and component, so the
                    // three index-to-class pairings must stay aligned with the static map above.
                    return new ToolbarScreenBinding(bindingComponent, view);
                } else if (localizedLayoutId == 2) {
                    if (!StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 138).equals(tag)) {
                        throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 0, new StringBuilder(), tag));
                    }

                    return new ListScreenBinding(bindingComponent, view);
                } else if (localizedLayoutId == 3) {
                    if (!StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 105).equals(tag)) {
                        throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 172, new StringBuilder(), tag));
                    }

                    return new ToolbarBinding(bindingComponent, view);
                } else {
                    // Only reached if an index other than 1–3 is put into layoutIdToIndex.
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This reverses the tag check: a tag string listed in NameLookup yields its layout id, and
        // anything else yields 0.
        Integer layoutId = NameLookup.nameToLayoutId.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form never builds a binding here. It only rejects an untagged first view for a
        // registered layout and otherwise returns null.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 2));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static class NameLookup {
        public static final HashMap<String, Integer> nameToLayoutId;

        static {
            // Filled when NameLookup is first accessed, so the decoding runs on the first
            // getLayoutId call with a non-null tag rather than when the outer mapper class is
            // loaded.
            nameToLayoutId = new HashMap<>(3);
            nameToLayoutId.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 152), R.layout.skp);
            nameToLayoutId.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 53), R.layout.ls_);
            nameToLayoutId.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 191), R.layout.g7p);
        }
    }
}
