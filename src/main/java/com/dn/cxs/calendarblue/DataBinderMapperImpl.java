/*
 * Connects this module's data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * switch in getDataBinder then picks the binding class for that number, but only if the view's tag
 * equals the expected "layout/<name>_0" string. getLayoutId goes the other way, from such a tag
 * back to a resource id, through InnerLayoutIdLookup. collectDependencies hands the runtime the
 * mappers of other modules, to be consulted alongside this one.
 */
package com.dn.cxs.calendarblue;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.binding.AdBinding;
import app.binding.CalendarBinding;
import app.binding.FullMainBinding;
import app.binding.MainCalendarBinding;
import app.binding.MultiPanelBinding;
import app.binding.RecyclerBinding;
import app.binding.SinglePanelBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local numbers exist only as switch labels and start at 1. SparseIntArray.get returns 0
   * for a key it doesn't hold, so 0 can only mean "not a layout of this mapper".
   */
  private static final int LAYOUT_FRAGMENTCALENDAR = 1;

  private static final int LAYOUT_FRAGMENTCONSTALLATION = 2;

  private static final int LAYOUT_ITEMADLAYOUT = 3;

  private static final int LAYOUT_ITEMBULECALENDARLAYOUT = 4;

  private static final int LAYOUT_ITEMYELLOWCALENDARLAYOUT = 5;

  private static final int LAYOUT_LAYOUTBLUECALENDAR = 6;

  private static final int LAYOUT_VIEWGRIDITEM = 7;

  /**
   * Maps a resource id to a local number, with one entry per constant above. It is filled once,
   * when the class is initialized.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_constallation, LAYOUT_FRAGMENTCONSTALLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_layout, LAYOUT_ITEMADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bule_calendar_layout, LAYOUT_ITEMBULECALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yellow_calendar_layout, LAYOUT_ITEMYELLOWCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_blue_calendar, LAYOUT_LAYOUTBLUECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_grid_item, LAYOUT_VIEWGRIDITEM);
  }

  /**
   * Each call builds a new list of 17 mappers, and the capacity of 17 matches that count. Every
   * class is referenced directly and built with its no-argument constructor, so all of them must
   * be present when this code links.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * An id that isn't in INTERNAL_LAYOUT_ID_LOOKUP returns null and is left to other mappers. For a
   * known id, the view needs a non-null tag equal to the one expected string, or this throws. For
   * example, R.layout.item_ad_layout gives local number 3, and a view tagged
   * "layout/item_ad_layout_0" then yields an AdBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FullMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSTALLATION: {
          if ("layout/fragment_constallation_0".equals(tag)) {
            return new SinglePanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_constallation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADLAYOUT: {
          if ("layout/item_ad_layout_0".equals(tag)) {
            return new AdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBULECALENDARLAYOUT: {
          if ("layout/item_bule_calendar_layout_0".equals(tag)) {
            return new CalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bule_calendar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYELLOWCALENDARLAYOUT: {
          if ("layout/item_yellow_calendar_layout_0".equals(tag)) {
            return new MultiPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_yellow_calendar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLUECALENDAR: {
          if ("layout/layout_blue_calendar_0".equals(tag)) {
            return new MainCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_blue_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGRIDITEM: {
          if ("layout/view_grid_item_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_grid_item is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for unknown ids, because every case either returns or throws.
    return null;
  }

  /**
   * A null or unknown tag gives 0; any other tag gives its resource id. For example,
   * "layout/view_grid_item_0" gives R.layout.view_grid_item.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // No merged multi-view layouts here: only the tag of the first view is checked.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to inspect, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, but no binding is built, so the
    // method returns null on every path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each tag string to its resource id, which is the reverse of the tag check in the switch.
   * As a nested class, its map is only filled the first time sKeys is accessed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_constallation_0", R.layout.fragment_constallation);
      sKeys.put("layout/item_ad_layout_0", R.layout.item_ad_layout);
      sKeys.put("layout/item_bule_calendar_layout_0", R.layout.item_bule_calendar_layout);
      sKeys.put("layout/item_yellow_calendar_layout_0", R.layout.item_yellow_calendar_layout);
      sKeys.put("layout/layout_blue_calendar_0", R.layout.layout_blue_calendar);
      sKeys.put("layout/view_grid_item_0", R.layout.view_grid_item);
    }
  }
}
