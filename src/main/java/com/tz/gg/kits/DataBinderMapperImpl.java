/*
 * Builds data-binding objects for two layouts. A layout resource id is turned into a small local
 * index through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then compared with an expected
 * string, and the matching binding class is constructed. getLayoutId goes the other way, from a
 * tag string to a layout id, through KitsLayoutNames. createChildMappers supplies seven further
 * mappers, and both tables are filled by static initializers when the class loads.
 */
package com.tz.gg.kits;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.crypto.decode.Base64Decoder;
import app.util.message.MessageBuilder;
import app.databinding2.MainLayoutBindingImpl;
import app.databinding2.PagerLayoutBindingImpl;

import core.binding.BinderMapper;
import core.binding.BindingComponent;
import core.text.StringDecoder;

public class DataBinderMapperImpl extends BinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_S4B = 1;

  private static final int LAYOUT_FFY = 2;

  // Maps layout resource ids to the local indexes above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.s4b, LAYOUT_S4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ffy, LAYOUT_FFY);
  }

  @Override
  public List<BinderMapper> createChildMappers() {
    // Each call builds a new list, sized for the seven mappers added below in this fixed order.
    ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view,
      int layoutId) {
    // Any layout id other than R.layout.s4b or R.layout.ffy yields 0, skips the switch and ends in
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException(Base64Decoder.decodeBase64Keyed(new byte[]{}, 138));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_S4B: {
          // The tag must equal the expected string exactly; any other tag raises
          // IllegalArgumentException with the tag appended to the message.
          if(StringDecoder.xorDecodeString(new byte[]{}, 10).equals(tag)) {
            return new PagerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 169, new StringBuilder(), tag));
        }
        case  LAYOUT_FFY: {
          if(StringDecoder.xorDecodeString(new byte[]{}, 236).equals(tag)) {
            return new MainLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 164, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "not found" value the SparseIntArray lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = KitsLayoutNames.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Only checks the first view's tag; no binding is built for view arrays.
  @Override
  public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a null tag on the first view still throws, but a tagged view still
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.xorDecodeString(new byte[]{}, 155));
      }
    }
    return null;
  }

  /**
   * Reverse table from tag string to layout resource id, covering the same two layouts as the
   * forward lookup.
   */
  public static class KitsLayoutNames {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(2);

    static {
      layoutIdsByName.put(StringDecoder.xorDecodeString(new byte[]{}, 127), R.layout.s4b);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 113), R.layout.ffy);
    }
  }
}
