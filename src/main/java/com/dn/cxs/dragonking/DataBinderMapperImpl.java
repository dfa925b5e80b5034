/*
 * Resolves the app's own data-binding layouts to generated binding classes, and gathers other
 * modules' mappers by class name. getDataBinder turns a layout resource id into a local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, and the switch then checks the view's tag and builds the
 * matching binding. getLayoutId maps a tag back to a resource id through InnerLayoutIdLookup.
 * Several resource ids share one local number, and some tags don't follow the resource names: tag
 * "layout/layout_city_item_0" belongs to R.layout.u1l. So the two tables and the switch must be
 * changed together. collectDependencies loads each listed mapper reflectively and leaves out any
 * that fail to load.
 */
package com.dn.cxs.dragonking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.databinding.tabs.BottomLayoutBinding;
import app.ui.databinding.tabs.TabPagerBindingImpl;
import app.ui.databinding.tabs.SingleLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each local number is positive, so the > 0 test in getDataBinder can tell it from the 0 that
   * SparseIntArray.get returns for an unknown id. The values jump from 18 to 40, and gaps are
   * allowed, but as switch labels they must stay distinct.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_FRAGMENTMAINSPLASH = 3;

  private static final int LAYOUT_UQO = 4;

  private static final int LAYOUT_PJ9 = 5;
  private static final int LAYOUT_LK0 = 6;

  private static final int LAYOUT_HDU = 7;

  private static final int LAYOUT_DF6 = 8;

  private static final int LAYOUT_U1F = 9;

  private static final int LAYOUT_BUS = 10;

  private static final int LAYOUT_X4Y = 11;

  private static final int LAYOUT_AHN = 12;

  private static final int LAYOUT_NEB = 13;

  private static final int LAYOUT_LP8 = 14;

  private static final int LAYOUT_W4B = 15;

  private static final int LAYOUT_FRAGMENTTQHOME = 16;

  private static final int LAYOUT_AHQ = 17;

  private static final int LAYOUT_BHA = 18;

  private static final int LAYOUT_WV4 = 40;

  private static final int LAYOUT_VDI = 41;

  private static final int LAYOUT_MUZ = 42;

  private static final int LAYOUT_QR = 43;

  private static final int LAYOUT_CSCALENDARVIEW = 44;

  private static final int LAYOUT_XMY = 45;

  private static final int LAYOUT_RG2 = 46;

  private static final int LAYOUT_U1L = 47;

  private static final int LAYOUT_OJI = 48;

  private static final int LAYOUT_TCS = 49;

  private static final int LAYOUT_LQJ = 50;
  private static final int LAYOUT_TSP = 51;

  private static final int LAYOUT_M1H = 52;

  private static final int LAYOUT_FRAGMENTWEATHERAD = 53;

  private static final int LAYOUT_KO7 = 54;

  private static final int LAYOUT_V1E = 55;

  private static final int LAYOUT_FHR = 56;

  /**
   * Maps a resource id to a local number. The capacity of 3 is only a starting size, and the array
   * grows as the 40 entries below are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // R.layout.activity_main and R.layout.kcx share local number 1, so both reach the
    // activity_main case, which accepts only the tag "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kcx, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_splash, LAYOUT_FRAGMENTMAINSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uqo, LAYOUT_UQO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pj9, LAYOUT_PJ9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lk0, LAYOUT_LK0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hdu, LAYOUT_HDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df6, LAYOUT_DF6);
    // R.layout.fragment_weather_future15_day shares the DF6 number, so it reaches the DF6 case,
    // which checks only for "layout/df6_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_future15_day, LAYOUT_DF6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u1f, LAYOUT_U1F);
    // R.layout.item_weather_future_day reaches the U1F case, which accepts only "layout/u1f_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_future_day, LAYOUT_U1F);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus, LAYOUT_BUS);
    // R.layout.fragment_weather_bg reaches the BUS case, which accepts only "layout/bus_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_bg, LAYOUT_BUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x4y, LAYOUT_X4Y);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahn, LAYOUT_AHN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ko7, LAYOUT_KO7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neb, LAYOUT_NEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp8, LAYOUT_LP8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.w4b, LAYOUT_W4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tq_home, LAYOUT_FRAGMENTTQHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahq, LAYOUT_AHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bha, LAYOUT_BHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wv4, LAYOUT_WV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vdi, LAYOUT_VDI);
    // R.layout.m97 shares the VDI number, and the VDI case accepts either layout's tag, so both
    // layouts produce a KeyValueStore.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m97, LAYOUT_VDI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.muz, LAYOUT_MUZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr, LAYOUT_QR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_calendar_view, LAYOUT_CSCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m1h, LAYOUT_M1H);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_ad, LAYOUT_FRAGMENTWEATHERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v1e, LAYOUT_V1E);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fhr, LAYOUT_FHR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xmy, LAYOUT_XMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rg2, LAYOUT_RG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u1l, LAYOUT_U1L);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oji, LAYOUT_OJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tcs, LAYOUT_TCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lqj, LAYOUT_LQJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsp, LAYOUT_TSP);
  }

  /**
   * These class names are loaded by name in collectDependencies, so a module missing from a build
   * is skipped instead of stopping compilation. The returned list keeps this order, minus any
   * entries that fail to load.
   */
  private static final String[] DEPENDENCIES = {
      "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
      "com.chad.library.DataBinderMapperImpl",
      "com.dn.cxs.calendarblue.DataBinderMapperImpl",
      "com.dn.cxs.dragonking.weather.DataBinderMapperImpl",
      "com.dn.vi.app.base.DataBinderMapperImpl",
      "com.dn.vi.app.cm.DataBinderMapperImpl",
      "com.dn.vi.ext.DataBinderMapperImpl",
      "com.dn.wc.DataBinderMapperImpl",
      "com.dn.weather.DataBinderMapperImpl",
      "com.m.c.weaterbox.DataBinderMapperImpl",
      "com.mc.cpyr.appinclude.DataBinderMapperImpl",
      "com.mc.cpyr.guide.DataBinderMapperImpl",
      "com.mc.cpyr.lib_common.DataBinderMapperImpl",
      "com.mc.cpyr.lib_opensource.DataBinderMapperImpl",
      "com.mc.cpyr.module_lottery.DataBinderMapperImpl",
      "com.mc.cpyr.module_phrase.DataBinderMapperImpl",
      "com.mc.cpyr.module_mirorio.DataBinderMapperImpl",
      "com.mc.cpyr.wxsdk.DataBinderMapperImpl",
      "com.vellafen.admodule.DataBinderMapperImpl",
      "com.vellafen.api.DataBinderMapperImpl",
      "com.vellafen.apiimpl.news.DataBinderMapperImpl",
      "com.vellafen.baselib.DataBinderMapperImpl",
      "com.vellafen.cleancore.DataBinderMapperImpl",
      "com.vellafen.datalib.DataBinderMapperImpl",
      "com.vellafen.module.dazibao.DataBinderMapperImpl",
      "com.vellafen.openapi.nn.DataBinderMapperImpl",
      "com.vellafen.openlib.DataBinderMapperImpl",
      "com.vellafen.opensource.DataBinderMapperImpl",
      "com.vellafen.platformlib.DataBinderMapperImpl",
      "com.tz.dln.h5play.DataBinderMapperImpl",
      "com.tz.gg.appproxy.DataBinderMapperImpl",
      "com.tz.gg.kits.DataBinderMapperImpl",
      "com.tz.gg.pipe.DataBinderMapperImpl",
      "com.tz.gg.zz.citypicker.DataBinderMapperImpl",
      "com.tz.gg.zz.nfs.DataBinderMapperImpl",
  };

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 35 equals the number of mappers added. The list includes
    // com.dn.cxs.calendarblue's mapper, so that module's layouts resolve through it, not through
    // the tables here.
    // Mappers of modules that aren't built into the app are skipped.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(35);
    for (String name : DEPENDENCIES) {
      try {
        // Class.forName also initializes the class. ReflectiveOperationException covers a missing
        // class, a missing or inaccessible constructor and a constructor that throws. LinkageError
        // covers a class that fails to link or to initialize. Each skipped entry just makes the
        // list shorter, so the result holds between 0 and 35 mappers.
        result.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException | LinkageError e) {
        // not in this build
      }
    }
    return result;
  }

  /**
   * An id missing from INTERNAL_LAYOUT_ID_LOOKUP returns null. A known id needs a non-null tag,
   * and each case then either builds its binding or throws IllegalArgumentException for a wrong
   * tag. For example, R.layout.qr gives 43, and a view tagged "layout/qr_0" gets a
   * CityInfoBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are matched by value, so their order here doesn't need to follow the numeric order
      // of the constants.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new TabPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SingleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSPLASH: {
          if ("layout/fragment_main_splash_0".equals(tag)) {
            return new BottomLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_UQO: {
          if ("layout/uqo_0".equals(tag)) {
            // From here on, the binding classes are named by fully qualified name from several
            // packages. Each one must still be present at compile time, unlike the mappers in
            // DEPENDENCIES.
            return new app.ad.status.databinding.DailyForecast(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for uqo is invalid. Received: " + tag);
        }
        case  LAYOUT_PJ9: {
          if ("layout/pj9_0".equals(tag)) {
            return new com.vellafen.api.biz.ad.databinding.FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pj9 is invalid. Received: " + tag);
        }
        case  LAYOUT_LK0: {
          if ("layout/lk0_0".equals(tag)) {
            return new app.databinding.IncludeContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lk0 is invalid. Received: " + tag);
        }
        case  LAYOUT_HDU: {
          if ("layout/hdu_0".equals(tag)) {
            return new app.databinding.ToolbarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hdu is invalid. Received: " + tag);
        }
        case  LAYOUT_DF6: {
          if ("layout/df6_0".equals(tag)) {
            return new app.weather.databinding.WeatherFuture15V2DayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for df6 is invalid. Received: " + tag);
        }
        // Both u1f and bha build a HourlyItemBinding, each behind its own tag.
        case  LAYOUT_U1F: {
          if ("layout/u1f_0".equals(tag)) {
            return new app.weather.databinding.HourlyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for u1f is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS: {
          if ("layout/bus_0".equals(tag)) {
            return new com.dn.cxs.dragonking.weather.databinding.WeatherBgBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bus is invalid. Received: " + tag);
        }
        case  LAYOUT_X4Y: {
          if ("layout/x4y_0".equals(tag)) {
            return new com.dn.app.weather.module.databinding.HomeAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for x4y is invalid. Received: " + tag);
        }
        case  LAYOUT_AHN: {
          if ("layout/ahn_0".equals(tag)) {
            return new com.dn.cxs.dragonking.weather.databinding.DrawItemStats(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ahn is invalid. Received: " + tag);
        }
        case  LAYOUT_NEB: {
          if ("layout/neb_0".equals(tag)) {
            return new app.weather.databinding.WeatherLifeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for neb is invalid. Received: " + tag);
        }
        case  LAYOUT_LP8: {
          if ("layout/lp8_0".equals(tag)) {
            return new com.dn.cxs.dragonking.weather.databinding.HourlyListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lp8 is invalid. Received: " + tag);
        }
        case  LAYOUT_W4B: {
          if ("layout/w4b_0".equals(tag)) {
            // The component is cast before construction. A non-null DataBindingComponent of
            // another type therefore throws ClassCastException here rather than
            // IllegalArgumentException.
            return new app.ui.databinding.weather.HomeDaysBindingImpl((bindings.runtime.BindingComponent) bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for w4b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTQHOME: {
          if ("layout/fragment_tq_home_0".equals(tag)) {
            return new app.weather.base.ui.tq.databinding.WeatherHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tq_home is invalid. Received: " + tag);
        }
        case  LAYOUT_AHQ: {
          if ("layout/ahq_0".equals(tag)) {
            return new app.weather.databinding.MenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ahq is invalid. Received: " + tag);
        }
        case  LAYOUT_BHA: {
          if ("layout/bha_0".equals(tag)) {
            return new app.weather.databinding.HourlyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bha is invalid. Received: " + tag);
        }
        case  LAYOUT_WV4: {
          if ("layout/wv4_0".equals(tag)) {
            return new com.dn.cxs.dragonking.weather.databinding.SelectCityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wv4 is invalid. Received: " + tag);
        }
        case  LAYOUT_VDI: {
          // This is the only case that accepts two tags, matching the two resource ids that share
          // the VDI number.
          if ("layout/vdi_0".equals(tag) || "layout/m97_0".equals(tag)) {
            return new app.weather.databinding.KeyValueStore(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vdi is invalid. Received: " + tag);
        }
        case  LAYOUT_MUZ: {
          if ("layout/muz_0".equals(tag)) {
            return new app.weather.databinding.SearchCityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for muz is invalid. Received: " + tag);
        }
        case  LAYOUT_QR: {
          if ("layout/qr_0".equals(tag)) {
            return new com.dn.app.weather.module.databinding.CityInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qr is invalid. Received: " + tag);
        }
        case  LAYOUT_V1E: {
          if ("layout/v1e_0".equals(tag)) {
            return new app.weather.databinding.ExecutorDelegate(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v1e is invalid. Received: " + tag);
        }
        case  LAYOUT_FHR: {
          if ("layout/fhr_0".equals(tag)) {
            return new app.ui.main.page.binding.layout.FooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fhr is invalid. Received: " + tag);
        }
        case  LAYOUT_KO7: {
          if ("layout/ko7_0".equals(tag)) {
            return new app.ui.databinding.weather.WeatherNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ko7 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERAD: {
          if ("layout/fragment_weather_ad_0".equals(tag)) {
            return new core.weather.module.ui.home.databinding.WeatherAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_M1H: {
          if ("layout/m1h_0".equals(tag)) {
            return new app.binding.FullMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for m1h is invalid. Received: " + tag);
        }
        case  LAYOUT_CSCALENDARVIEW: {
          if ("layout/cs_calendar_view_0".equals(tag)) {
            return new app.binding.CalendarBinding2Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cs_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_XMY: {
          if ("layout/xmy_0".equals(tag)) {
            return new app.binding.RecyclerBinding2Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for xmy is invalid. Received: " + tag);
        }
        case  LAYOUT_RG2: {
          // From this case on, the tags don't follow the constant names. The RG2 case expects
          // "layout/layout_city_header_item_0", and InnerLayoutIdLookup maps that tag to
          // R.layout.rg2, so the round trip stays consistent.
          if ("layout/layout_city_header_item_0".equals(tag)) {
            return new app.weather.feature.home.ui.databinding.LayoutCityHeaderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_U1L: {
          if ("layout/layout_city_item_0".equals(tag)) {
            return new app.weather.feature.home.ui.databinding.LayoutCityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OJI: {
          if ("layout/layout_del_city_header_item_0".equals(tag)) {
            return new app.weather.databinding.CityHeaderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_del_city_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TCS: {
          if ("layout/layout_del_city_item_0".equals(tag)) {
            return new app.weather.databinding.CityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_del_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LQJ: {
          // The LQJ case expects "layout/fragment_constallation_0", the same tag string the
          // calendarblue mapper uses for its fragment_constallation layout. Here getLayoutId turns
          // that tag into R.layout.lqj. Like W4B, it casts the component first, so a component of
          // the wrong type throws ClassCastException.
          if ("layout/fragment_constallation_0".equals(tag)) {
            return new app.binding.SinglePanelBinding((app.component.BindingComponent) bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_constallation is invalid. Received: " + tag);
        }
        case  LAYOUT_TSP: {
          if ("layout/tsp_0".equals(tag)) {
            return new app.ui.binding.generated.TabBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tsp is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // returns or throws.
    return null;
  }

  /**
   * A null or unknown tag gives 0; a known tag gives the resource id it is stored under. For
   * example, "layout/layout_del_city_item_0" gives R.layout.tcs, whose local number 49 leads back
   * to the TCS case with that same tag.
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
    // A null or empty array has no first view, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag, but no binding is built here, so null is
    // returned on every path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps tags to resource ids, with 36 entries; the capacity of 3 is only a starting size. Every
   * tag accepted by a switch case has an entry. kcx, fragment_weather_future15_day,
   * item_weather_future_day and fragment_weather_bg have none, so getLayoutId never returns those
   * ids. The map is filled the first time sKeys is accessed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_main_splash_0", R.layout.fragment_main_splash);
      sKeys.put("layout/uqo_0", R.layout.uqo);
      sKeys.put("layout/pj9_0", R.layout.pj9);
      sKeys.put("layout/lk0_0", R.layout.lk0);
      sKeys.put("layout/hdu_0", R.layout.hdu);
      sKeys.put("layout/df6_0", R.layout.df6);
      sKeys.put("layout/neb_0", R.layout.neb);
      sKeys.put("layout/lp8_0", R.layout.lp8);
      sKeys.put("layout/w4b_0", R.layout.w4b);
      sKeys.put("layout/fragment_tq_home_0", R.layout.fragment_tq_home);
      sKeys.put("layout/ahq_0", R.layout.ahq);
      sKeys.put("layout/bha_0", R.layout.bha);
      sKeys.put("layout/wv4_0", R.layout.wv4);
      sKeys.put("layout/vdi_0", R.layout.vdi);
      sKeys.put("layout/m97_0", R.layout.m97);
      sKeys.put("layout/muz_0", R.layout.muz);
      sKeys.put("layout/qr_0", R.layout.qr);
      sKeys.put("layout/cs_calendar_view_0", R.layout.cs_calendar_view);
      sKeys.put("layout/m1h_0", R.layout.m1h);
      sKeys.put("layout/fragment_weather_ad_0", R.layout.fragment_weather_ad);
      sKeys.put("layout/xmy_0", R.layout.xmy);
      sKeys.put("layout/tsp_0", R.layout.tsp);
      sKeys.put("layout/u1f_0", R.layout.u1f);
      sKeys.put("layout/bus_0", R.layout.bus);
      sKeys.put("layout/x4y_0", R.layout.x4y);
      sKeys.put("layout/ahn_0", R.layout.ahn);
      sKeys.put("layout/ko7_0", R.layout.ko7);
      sKeys.put("layout/v1e_0", R.layout.v1e);
      sKeys.put("layout/fhr_0", R.layout.fhr);
      sKeys.put("layout/layout_city_header_item_0", R.layout.rg2);
      sKeys.put("layout/layout_city_item_0", R.layout.u1l);
      sKeys.put("layout/layout_del_city_header_item_0", R.layout.oji);
      sKeys.put("layout/layout_del_city_item_0", R.layout.tcs);
      sKeys.put("layout/fragment_constallation_0", R.layout.lqj);
    }
  }
}
