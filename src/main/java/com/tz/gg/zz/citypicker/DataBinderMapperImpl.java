/*
 * A data binding mapper whose layout and tag tables are empty, so it binds no layouts itself. Tag
 * lookups give 0, binder requests give null, and the work falls to the three mappers that
 * collectDependencies returns.
 */
package com.tz.gg.zz.citypicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.decode.Base64Decoder;
import lib.text.XorDecoder;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds;

  public static class IdMap {
    public final static HashMap<String, Integer> idByName = new HashMap<>(0);
  }
  static {
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final int NUM_MAPPERS = 3;
    // The returned mappers are consulted alongside this one, so layouts from those modules still
    // bind.
    ArrayList<DataBinderMapper> mappers = new ArrayList<>(NUM_MAPPERS);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    mappers.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and the table is empty, so this branch is
    // skipped and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(Base64Decoder.decodeBase64Keyed(new byte[]{}, 16));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = IdMap.idByName.get(tag);
    // An unknown tag maps to 0, which means no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(XorDecoder.xorDecodeString(new byte[]{}, 33));
      }
    }
    return null;
  }
}
