/*
 * Tells the data binding framework which generated binding class to build for this module's two
 * layouts, and lists other modules' mappers for it to consult too. getDataBinder goes from a
 * layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local key, checks the root view's tag, and
 * builds the matching binding. getLayoutId goes the other way, from a tag string to a layout id,
 * through InnerLayoutIdLookup.
 */
package com.dn.weather;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.databinding.weather.HomeDaysBindingImpl;
import app.ui.databinding.weather.WeatherNowBindingImpl;
import app.util.message.MessageBuilder;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys must be positive, because SparseIntArray.get returns 0 for a missing key and 0
   * means "not ours".
   */
  private static final int LAYOUT_FRAGMENTTQCONTENT = 1;

  private static final int LAYOUT_TQITEMWEATHERNOW = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.w4b, LAYOUT_FRAGMENTTQCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ko7, LAYOUT_TQITEMWEATHERNOW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 24 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.cxs.dragonking.weather.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.dn.wc.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.cleancore.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.citypicker.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout belongs to another module; the method then returns null so another mapper
    // can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a known layout with an untagged root throws
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTQCONTENT: {
          // The tag must match exactly; any other tag throws with the received value in the
          // message.
          if ("layout/fragment_tq_content_0".equals(tag)) {
            return new HomeDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_tq_content is invalid. Received: ", tag));
        }
        case  LAYOUT_TQITEMWEATHERNOW: {
          if ("layout/tq_item_weather_now_0".equals(tag)) {
            return new WeatherNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for tq_item_weather_now is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for null, empty or foreign input and never builds a binding; a known layout
    // whose first view has no tag still throws.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP; its tag strings must match the ones checked in
   * getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_tq_content_0", R.layout.w4b);
      sKeys.put("layout/tq_item_weather_now_0", R.layout.ko7);
    }
  }
}
