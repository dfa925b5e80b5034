/*
 * Builds data-binding objects for this module's two layouts, settings_screen and switch_item, and
 * lists the other mappers to consult alongside it. A layout resource id is first translated
 * through layoutIndexes into a local index. The root view's tag is then checked against an
 * expected string before the matching binding class is constructed. TagLayoutMap does the reverse
 * lookup, from a tag string to a layout id. Both tables are filled once in static initializers and
 * only read afterwards.
 */
package com.mc.cpyr.module_mirorio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.databinding.settings.SettingsScreenBindingImpl;
import app.ui.databinding.settings.SwitchItemBindingImpl;
import app.crypto.decode.Base64Decoder;
import app.crash.util.CrashUtils;
import app.util.message.MessageBuilder;

import core.databinding.BindingComponent;
import core.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_SETTINGSSCREEN = 1;

  private static final int LAYOUT_SWITCHITEM = 2;

  // Maps layout resource ids to the local binding index.
  public static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(R.layout.settings_screen, LAYOUT_SETTINGSSCREEN);
    layoutIndexes.put(R.layout.switch_item, LAYOUT_SWITCHITEM);
  }

  /**
   * Each call builds a new list of sixteen freshly constructed mapper instances, in the order
   * written here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_coremodel.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent,
      View view, int layoutId) {
    // For example, R.layout.switch_item gives 2 and reaches the second case, while an id not in
    // the table gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout throws instead of returning null, and it does so before
      // any case is chosen.
      if(tag == null) {
        throw new RuntimeException(Base64Decoder.decodeBase64Keyed(new byte[]{}, 18));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SETTINGSSCREEN: {
          // The check calls equals on the expected String with tag as the argument, so a tag that
          // is not a String never matches. The exception message combines a decoded prefix with
          // the actual tag.
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 16).equals(tag)) {
            StringBuilder sb = new StringBuilder();
            String format = MessageBuilder.appendDecodedAndObject(new byte[]{}, 108, sb, tag);
            throw new IllegalArgumentException(format);
          }
          return new SettingsScreenBindingImpl(bindingComponent, view);
        }
        case  LAYOUT_SWITCHITEM: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 95).equals(tag)) {
            StringBuilder sb = new StringBuilder();
            String format = MessageBuilder.appendDecodedAndObject(new byte[]{}, 207, sb, tag);
            throw new IllegalArgumentException(format);
          }
          return new SwitchItemBindingImpl(bindingComponent, view);
        }
      }
    }
    // Reached for any layout id that layoutIndexes does not contain.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null. For a known layout, only the first
   * view's tag is checked. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(CrashUtils.xorDecodeString(new byte[]{}, 43));
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null or unregistered tag, the same 0-means-absent convention that
   * layoutIndexes uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutMap.tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags to layout resource ids.
  public static class TagLayoutMap {

    /**
     * Keys are strings decoded once at class load, and each one maps to the layout whose binding
     * it identifies.
     */
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(2);

    static {
      tagLayoutIds.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 196), R.layout.settings_screen);
      tagLayoutIds.put(CrashUtils.xorDecodeString(new byte[]{}, 153), R.layout.switch_item);
    }
  }
}
