package com.vellafen.apiimpl.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.core.feature.content.databinding.ExecutorDelegate;
import app.ui.binding2.EditButtonBindingImpl;
import app.ui.binding2.EmptyRefreshBindingImpl;
import app.ui.binding2.LoadingTabPagerBinding;
import app.ui.binding.generated.GoldDetailBinding;
import app.ui.binding2.WebDetailBinding;
import com.app.module.search.databinding.AdRegistry;

/**
 * Data binding mapper of the news and search modules' layouts (with the hot-news list and input pages) and the news tab host's (the app's root mapper lists it by name).
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and sKeys list the same layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GJ9 = 1;

  private static final int LAYOUT_KBS = 2;

  private static final int LAYOUT_L6Q = 3;

  private static final int LAYOUT_B9U = 4;

  private static final int LAYOUT_QJM = 5;

  private static final int LAYOUT_SZC = 6;

  private static final int LAYOUT_DUN = 7;

  private static final int LAYOUT_TOOLBAR = 8;

  private static final int LAYOUT_YRT = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gj9, LAYOUT_GJ9);
    sKeys.put("layout/gj9_0", R.layout.gj9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kbs, LAYOUT_KBS);
    sKeys.put("layout/kbs_0", R.layout.kbs);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l6q, LAYOUT_L6Q);
    sKeys.put("layout/l6q_0", R.layout.l6q);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b9u, LAYOUT_B9U);
    sKeys.put("layout/b9u_0", R.layout.b9u);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qjm, LAYOUT_QJM);
    sKeys.put("layout/qjm_0", R.layout.qjm);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.szc, LAYOUT_SZC);
    sKeys.put("layout/szc_0", R.layout.szc);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dun, LAYOUT_DUN);
    sKeys.put("layout/dun_0", R.layout.dun);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    sKeys.put("layout/toolbar_0", R.layout.toolbar);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yrt, LAYOUT_YRT);
    sKeys.put("layout/yrt_0", R.layout.yrt);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_GJ9: {
          if ("layout/gj9_0".equals(tag)) {
            return new WebDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gj9 is invalid. Received: " + tag);
        }
        case LAYOUT_KBS: {
          if ("layout/kbs_0".equals(tag)) {
            return new AdRegistry(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kbs is invalid. Received: " + tag);
        }
        case LAYOUT_L6Q: {
          if ("layout/l6q_0".equals(tag)) {
            return new ExecutorDelegate(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for l6q is invalid. Received: " + tag);
        }
        case LAYOUT_B9U: {
          if ("layout/b9u_0".equals(tag)) {
            return new EmptyRefreshBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for b9u is invalid. Received: " + tag);
        }
        case LAYOUT_QJM: {
          if ("layout/qjm_0".equals(tag)) {
            return new EditButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qjm is invalid. Received: " + tag);
        }
        case LAYOUT_SZC: {
          if ("layout/szc_0".equals(tag)) {
            return new EmptyRefreshBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for szc is invalid. Received: " + tag);
        }
        case LAYOUT_DUN: {
          if ("layout/dun_0".equals(tag)) {
            return new LoadingTabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dun is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new GoldDetailBinding((androidx.databinding.DataBindingComponent) bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_YRT: {
          if ("layout/yrt_0".equals(tag)) {
            return new app.core.feature.page.databinding.AdRegistry(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yrt is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = tag == null ? null : sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
