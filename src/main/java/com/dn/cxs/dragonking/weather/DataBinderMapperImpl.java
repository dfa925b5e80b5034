/*
 * Translates between this module's layouts and the binding objects that wrap their inflated views,
 * in three directions: from a layout resource id plus a root view to a binding instance, from a
 * tag string back to a resource id, and out to a list of mappers from other modules. Resource ids
 * are first turned into small local ids by INTERNAL_LAYOUT_ID_LOOKUP, and the getDataBinder switch
 * branches on those ids. The nested InnerLayoutIdLookup map runs the reverse way, from tag to
 * resource id. Both tables are filled in static initializers when the class loads, so they are
 * complete before any method runs, and a result of null or 0 means the layout is not one of this
 * module's.
 */
package com.dn.cxs.dragonking.weather;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.feature.home.ui.databinding.AdEventHandler;
import app.weather.feature.home.ui.databinding.AppInfoProvider;
import app.weather.feature.home.ui.databinding.ConfigRepository;
import app.weather.feature.home.ui.databinding.DrawAdCallbacks;
import app.weather.databinding.ForecastListBinding;
import app.weather.feature.home.ui.databinding.ForecastSlot;
import app.weather.feature.home.ui.databinding.FragmentAutoGpsBinding;
import app.weather.feature.home.ui.databinding.FragmentTestBinding;
import app.weather.feature.home.ui.databinding.LayoutCityHeaderItemBinding;
import app.weather.feature.home.ui.databinding.LayoutCityItemBinding;
import app.weather.feature.home.ui.databinding.LayoutDelCityFooterItemBinding;
import app.weather.feature.home.ui.databinding.LayoutDelCityHeaderItemBinding;
import app.weather.feature.home.ui.databinding.LayoutDelCityItemBinding;
import app.weather.feature.home.ui.databinding.LayoutSelectCityHotItemBinding;
import app.weather.feature.home.ui.databinding.LayoutSelectCitySearchItemBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemHomeAdBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemHomeHourBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemMenuBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemWeatherDaySplitBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemWeatherHourSplitBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemWeatherLifeBinding;
import app.weather.feature.home.ui.databinding.MrhtqItemWeatherNowBinding;
import app.weather.feature.home.ui.databinding.PackageDirResolver;
import app.weather.feature.home.ui.databinding.PrefsHolder;
import app.weather.feature.home.ui.databinding.RandomRanges;
import app.weather.feature.home.ui.databinding.RequestContext;
import app.weather.feature.home.ui.databinding.RewardFragment;
import app.weather.feature.home.ui.databinding.SeekBarController;
import app.weather.feature.home.ui.databinding.TopNewsBarBinding;
import app.weather.feature.home.ui.databinding.TqFragmentAbsHomeBinding;
import app.weather.feature.home.ui.databinding.ViewModelProvider;
import app.weather.feature.home.ui.databinding.ViewWeatherBgLayoutBinding;
import app.weather.databinding.WeatherDetailBinding;
import app.weather.databinding.WeatherHeaderBinding;
import app.weather.feature.home.ui.databinding.WeightedList;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

/**
 * Resolves this module's layouts to their binding classes and lists the mappers of the modules it
 * builds on. Every layout handled here needs four matching entries: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag in InnerLayoutIdLookup.sKeys. Leaving
 * out one of them makes that layout fail on some of the lookup paths.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 35 with no gaps. 0 is kept free because SparseIntArray.get returns 0
   * for an unknown key, and getDataBinder treats anything not above 0 as not handled here, so a
   * constant set to 0 would make its layout unreachable. Two equal constants would not compile,
   * since the switch would then have a duplicate case label.
   */
  private static final int LAYOUT_ADRENDERTIPNATIVE = 1;

  private static final int LAYOUT_FRAGMENTAUTOGPS = 2;

  private static final int LAYOUT_FRAGMENTCITYINFO = 3;

  private static final int LAYOUT_FRAGMENTHOMECONTENT = 4;

  private static final int LAYOUT_FRAGMENTMANUALGPS = 5;

  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 6;

  private static final int LAYOUT_FRAGMENTSELECTCITY = 7;

  private static final int LAYOUT_FRAGMENTSHAREWEATHER = 8;

  private static final int LAYOUT_FRAGMENTTEST = 9;

  private static final int LAYOUT_FRAGMENTWEATHERCITY = 10;

  private static final int LAYOUT_ITEM15DAYBROKENLINE = 11;

  private static final int LAYOUT_LAYOUTCITYFOOTERITEM = 12;

  private static final int LAYOUT_LAYOUTCITYHEADERITEM = 13;

  private static final int LAYOUT_LAYOUTCITYITEM = 14;

  private static final int LAYOUT_LAYOUTDELCITYFOOTERITEM = 15;

  private static final int LAYOUT_LAYOUTDELCITYHEADERITEM = 16;

  private static final int LAYOUT_LAYOUTDELCITYITEM = 17;

  private static final int LAYOUT_LAYOUTSELECTCITYHOTITEM = 18;

  private static final int LAYOUT_LAYOUTSELECTCITYITEM = 19;

  private static final int LAYOUT_LAYOUTSELECTCITYSEARCHITEM = 20;

  /**
   * The constants are numbered in alphabetical order of the layout names they stand for, which is
   * why the Mrhtq entries sit in the middle. The numbers carry no meaning beyond being distinct
   * and positive.
   */
  private static final int LAYOUT_MRHTQFRAGMENTWEATHERHOME = 21;

  private static final int LAYOUT_MRHTQITEMHOMEAD = 22;

  private static final int LAYOUT_MRHTQITEMHOMEDAY = 23;

  private static final int LAYOUT_MRHTQITEMHOMEHOUR = 24;

  private static final int LAYOUT_MRHTQITEMMENU = 25;

  private static final int LAYOUT_MRHTQITEMWEATHERDAYSPLIT = 26;

  private static final int LAYOUT_MRHTQITEMWEATHERHOURSPLIT = 27;

  private static final int LAYOUT_MRHTQITEMWEATHERLIFE = 28;

  private static final int LAYOUT_MRHTQITEMWEATHERNOW = 29;

  private static final int LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT = 30;

  private static final int LAYOUT_TOPNEWSBAR = 31;

  private static final int LAYOUT_TQFRAGMENTABSHOME = 32;

  private static final int LAYOUT_TQFRAGMENTHOMEHEADER = 33;

  private static final int LAYOUT_TQTOPNEWSBAR = 34;

  /**
   * This is the highest local id, and it equals the count of 35 used for the capacities of both
   * lookup tables, so those capacities stay exact only while the three numbers agree.
   */
  private static final int LAYOUT_VIEWWEATHERBGLAYOUT = 35;

  /**
   * Maps each resource id in R.layout to the local id that the switch in getDataBinder uses. The
   * capacity of 35 equals the number of entries, so the array need not grow while the static block
   * fills it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc, LAYOUT_ADRENDERTIPNATIVE);
    // Keys are R.layout ids and values are the local constants. For example, R.layout.gp4 yields
    // 2, which selects the LAYOUT_FRAGMENTAUTOGPS case and a FragmentAutoGpsBinding. A put with a
    // key that is already present replaces the old value, so two layouts sharing a resource id
    // would keep only the later mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp4, LAYOUT_FRAGMENTAUTOGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr, LAYOUT_FRAGMENTCITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cne, LAYOUT_FRAGMENTHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pnx, LAYOUT_FRAGMENTMANUALGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b4w, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wv4, LAYOUT_FRAGMENTSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odx, LAYOUT_FRAGMENTSHAREWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zxp, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ddd, LAYOUT_FRAGMENTWEATHERCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v1e, LAYOUT_ITEM15DAYBROKENLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lum, LAYOUT_LAYOUTCITYFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rg2, LAYOUT_LAYOUTCITYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u1l, LAYOUT_LAYOUTCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wzv, LAYOUT_LAYOUTDELCITYFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oji, LAYOUT_LAYOUTDELCITYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tcs, LAYOUT_LAYOUTDELCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vdi, LAYOUT_LAYOUTSELECTCITYHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m97, LAYOUT_LAYOUTSELECTCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.muz, LAYOUT_LAYOUTSELECTCITYSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v0q, LAYOUT_MRHTQFRAGMENTWEATHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x4y, LAYOUT_MRHTQITEMHOMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df6, LAYOUT_MRHTQITEMHOMEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp8, LAYOUT_MRHTQITEMHOMEHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahq, LAYOUT_MRHTQITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u1f, LAYOUT_MRHTQITEMWEATHERDAYSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bha, LAYOUT_MRHTQITEMWEATHERHOURSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neb, LAYOUT_MRHTQITEMWEATHERLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahn, LAYOUT_MRHTQITEMWEATHERNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ii9, LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hfn, LAYOUT_TOPNEWSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ptd, LAYOUT_TQFRAGMENTABSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otz, LAYOUT_TQFRAGMENTHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yte, LAYOUT_TQTOPNEWSBAR);
    // The order of these puts does not affect lookups, since SparseIntArray keeps its keys sorted
    // for binary search whatever order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus, LAYOUT_VIEWWEATHERBGLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 matches the number of adds below, so the list never resizes while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.dn.wc.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_lottery.DataBinderMapperImpl());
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
    // A fresh list of fresh mapper objects is built on each call and nothing is cached in a field,
    // so a caller that changes the returned list does not affect later calls.
    return result;
  }

  /**
   * Dispatch takes two steps: the resource id is mapped to a local id, then the tag stored on the
   * root view must equal the one string expected for that layout. An unknown id returns null
   * without reading the tag. A known id with a null tag throws RuntimeException. A known id with
   * any other tag throws IllegalArgumentException naming the layout and the tag received. A match
   * returns a new binding built from the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 here. For example, an id from another module's R.layout gives
    // 0, fails the test below and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views of other layouts are
      // never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // The null check runs once before the switch so that each case can assume a tag exists.
        // Without it, a null tag would reach the cases and throw IllegalArgumentException
        // reporting "Received: null".
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant has a case here, and each case either returns or throws. No local id
      // therefore falls through to the null at the end of the method.
      switch(localizedLayoutId) {
        case  LAYOUT_ADRENDERTIPNATIVE: {
          // Calling equals on the literal keeps the comparison valid for any tag object. Only an
          // exact String match succeeds, so a non-String tag, or a string that differs in case or
          // suffix, leads to the throw below.
          if ("layout/ad_render_tip_native_0".equals(tag)) {
            return new ForecastSlot(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_render_tip_native is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: one accepted tag, one binding type, and an error
        // message naming the layout, so a view whose tag does not fit the requested layout can be
        // traced from the exception text.
        case  LAYOUT_FRAGMENTAUTOGPS: {
          if ("layout/fragment_auto_gps_0".equals(tag)) {
            return new FragmentAutoGpsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYINFO: {
          if ("layout/fragment_city_info_0".equals(tag)) {
            return new PackageDirResolver(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTENT: {
          if ("layout/fragment_home_content_0".equals(tag)) {
            return new AppInfoProvider(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALGPS: {
          if ("layout/fragment_manual_gps_0".equals(tag)) {
            return new RandomRanges(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
          if ("layout/fragment_permission_dialog_0".equals(tag)) {
            return new ConfigRepository(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCITY: {
          if ("layout/fragment_select_city_0".equals(tag)) {
            return new WeightedList(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREWEATHER: {
          if ("layout/fragment_share_weather_0".equals(tag)) {
            return new WeatherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERCITY: {
          if ("layout/fragment_weather_city_0".equals(tag)) {
            return new SeekBarController(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM15DAYBROKENLINE: {
          if ("layout/item_15day_broken_line_0".equals(tag)) {
            return new RewardFragment(component, view);
          }
          throw new IllegalArgumentException("The tag for item_15day_broken_line is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCITYFOOTERITEM: {
          if ("layout/layout_city_footer_item_0".equals(tag)) {
            return new AdEventHandler(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCITYHEADERITEM: {
          if ("layout/layout_city_header_item_0".equals(tag)) {
            return new LayoutCityHeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCITYITEM: {
          if ("layout/layout_city_item_0".equals(tag)) {
            return new LayoutCityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELCITYFOOTERITEM: {
          if ("layout/layout_del_city_footer_item_0".equals(tag)) {
            return new LayoutDelCityFooterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_del_city_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELCITYHEADERITEM: {
          if ("layout/layout_del_city_header_item_0".equals(tag)) {
            return new LayoutDelCityHeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_del_city_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELCITYITEM: {
          if ("layout/layout_del_city_item_0".equals(tag)) {
            return new LayoutDelCityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_del_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTCITYHOTITEM: {
          if ("layout/layout_select_city_hot_item_0".equals(tag)) {
            return new LayoutSelectCityHotItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_city_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTCITYITEM: {
          if ("layout/layout_select_city_item_0".equals(tag)) {
            return new ViewModelProvider(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTCITYSEARCHITEM: {
          if ("layout/layout_select_city_search_item_0".equals(tag)) {
            return new LayoutSelectCitySearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_city_search_item is invalid. Received: " + tag);
        }
        // Case labels follow the order of the constants, but a Java switch is resolved by value,
        // so reordering the cases would change nothing.
        case  LAYOUT_MRHTQFRAGMENTWEATHERHOME: {
          if ("layout/mrhtq_fragment_weather_home_0".equals(tag)) {
            return new PrefsHolder(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_fragment_weather_home is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMHOMEAD: {
          if ("layout/mrhtq_item_home_ad_0".equals(tag)) {
            return new MrhtqItemHomeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_home_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMHOMEDAY: {
          if ("layout/mrhtq_item_home_day_0".equals(tag)) {
            return new ForecastListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_home_day is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMHOMEHOUR: {
          if ("layout/mrhtq_item_home_hour_0".equals(tag)) {
            return new MrhtqItemHomeHourBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_home_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMMENU: {
          if ("layout/mrhtq_item_menu_0".equals(tag)) {
            return new MrhtqItemMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMWEATHERDAYSPLIT: {
          if ("layout/mrhtq_item_weather_day_split_0".equals(tag)) {
            return new MrhtqItemWeatherDaySplitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_weather_day_split is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMWEATHERHOURSPLIT: {
          if ("layout/mrhtq_item_weather_hour_split_0".equals(tag)) {
            return new MrhtqItemWeatherHourSplitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_weather_hour_split is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMWEATHERLIFE: {
          if ("layout/mrhtq_item_weather_life_0".equals(tag)) {
            return new MrhtqItemWeatherLifeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_weather_life is invalid. Received: " + tag);
        }
        case  LAYOUT_MRHTQITEMWEATHERNOW: {
          if ("layout/mrhtq_item_weather_now_0".equals(tag)) {
            return new MrhtqItemWeatherNowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mrhtq_item_weather_now is invalid. Received: " + tag);
        }
        case  LAYOUT_SZTQVIEWWEATHERAWARDLAYOUT: {
          if ("layout/sztq_view_weather_award_layout_0".equals(tag)) {
            return new WeatherHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sztq_view_weather_award_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPNEWSBAR: {
          if ("layout/top_news_bar_0".equals(tag)) {
            return new TopNewsBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_news_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TQFRAGMENTABSHOME: {
          if ("layout/tq_fragment_abs_home_0".equals(tag)) {
            return new TqFragmentAbsHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tq_fragment_abs_home is invalid. Received: " + tag);
        }
        case  LAYOUT_TQFRAGMENTHOMEHEADER: {
          if ("layout/tq_fragment_home_header_0".equals(tag)) {
            return new DrawAdCallbacks(component, view);
          }
          throw new IllegalArgumentException("The tag for tq_fragment_home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TQTOPNEWSBAR: {
          if ("layout/tq_top_news_bar_0".equals(tag)) {
            return new RequestContext(component, view);
          }
          throw new IllegalArgumentException("The tag for tq_top_news_bar is invalid. Received: " + tag);
        }
        // The literal here and the sKeys key for this layout are the same text. getLayoutId
        // returns R.layout.bus for layout/view_weather_bg_layout_0, and that same string is the
        // only one this case accepts.
        case  LAYOUT_VIEWWEATHERBGLAYOUT: {
          if ("layout/view_weather_bg_layout_0".equals(tag)) {
            return new ViewWeatherBgLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weather_bg_layout is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null
    // tells the caller that this mapper has no binding for that id.
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder. A tag such as layout/fragment_test_0
   * returns R.layout.zxp, while a null or unknown tag returns 0, the same value that signals "not
   * local" in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null and so 0 here. The early return gives that answer
    // without touching the map.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so checking for null before unboxing avoids a
    // NullPointerException for tags that are not in the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This variant takes several root views. No layout in this module is resolved through it: for a
   * local id it only requires the first view to have a tag and throws RuntimeException if it has
   * none, and in every other case it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // The null and length checks come first so that view[0] is never read from a missing or empty
    // array. An id that is not local also skips the tag check.
    if(view != null && view.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned even after the tag check passes, so a local id with a tagged first view
    // still yields no binding from this method.
    return null;
  }

  // Maps layout tags to their layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that getDataBinder compares against, with values taken from
     * R.layout. The capacity of 35 matches the number of entries, one for each local layout
     * constant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Keys must be the exact strings the getDataBinder cases compare against. Values are the
      // same R.layout ids put into INTERNAL_LAYOUT_ID_LOOKUP, so a tag resolves to a resource id
      // here and that id resolves to a local id there.
      sKeys.put("layout/ad_render_tip_native_0", R.layout.hc);
      sKeys.put("layout/fragment_auto_gps_0", R.layout.gp4);
      sKeys.put("layout/fragment_city_info_0", R.layout.qr);
      sKeys.put("layout/fragment_home_content_0", R.layout.cne);
      sKeys.put("layout/fragment_manual_gps_0", R.layout.pnx);
      sKeys.put("layout/fragment_permission_dialog_0", R.layout.b4w);
      sKeys.put("layout/fragment_select_city_0", R.layout.wv4);
      sKeys.put("layout/fragment_share_weather_0", R.layout.odx);
      sKeys.put("layout/fragment_test_0", R.layout.zxp);
      sKeys.put("layout/fragment_weather_city_0", R.layout.ddd);
      sKeys.put("layout/item_15day_broken_line_0", R.layout.v1e);
      sKeys.put("layout/layout_city_footer_item_0", R.layout.lum);
      sKeys.put("layout/layout_city_header_item_0", R.layout.rg2);
      sKeys.put("layout/layout_city_item_0", R.layout.u1l);
      sKeys.put("layout/layout_del_city_footer_item_0", R.layout.wzv);
      sKeys.put("layout/layout_del_city_header_item_0", R.layout.oji);
      sKeys.put("layout/layout_del_city_item_0", R.layout.tcs);
      sKeys.put("layout/layout_select_city_hot_item_0", R.layout.vdi);
      sKeys.put("layout/layout_select_city_item_0", R.layout.m97);
      sKeys.put("layout/layout_select_city_search_item_0", R.layout.muz);
      sKeys.put("layout/mrhtq_fragment_weather_home_0", R.layout.v0q);
      sKeys.put("layout/mrhtq_item_home_ad_0", R.layout.x4y);
      sKeys.put("layout/mrhtq_item_home_day_0", R.layout.df6);
      sKeys.put("layout/mrhtq_item_home_hour_0", R.layout.lp8);
      sKeys.put("layout/mrhtq_item_menu_0", R.layout.ahq);
      sKeys.put("layout/mrhtq_item_weather_day_split_0", R.layout.u1f);
      sKeys.put("layout/mrhtq_item_weather_hour_split_0", R.layout.bha);
      sKeys.put("layout/mrhtq_item_weather_life_0", R.layout.neb);
      sKeys.put("layout/mrhtq_item_weather_now_0", R.layout.ahn);
      sKeys.put("layout/sztq_view_weather_award_layout_0", R.layout.ii9);
      sKeys.put("layout/top_news_bar_0", R.layout.hfn);
      sKeys.put("layout/tq_fragment_abs_home_0", R.layout.ptd);
      sKeys.put("layout/tq_fragment_home_header_0", R.layout.otz);
      sKeys.put("layout/tq_top_news_bar_0", R.layout.yte);
      // A repeated key would overwrite the earlier put and leave one layout unreachable from its
      // tag. Each of the 35 literals in this block is different, so every local layout keeps its
      // own entry.
      sKeys.put("layout/view_weather_bg_layout_0", R.layout.bus);
    }
  }
}
