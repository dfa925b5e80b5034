/*
 * Builds data-binding objects for four layouts. A layout resource id is mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 4. The root view's tag is checked against
 * an expected string, and the matching binding class is constructed. getLayoutId answers the
 * reverse question from a tag through PipeLayoutNames. createChildMappers names three more
 * mappers, and the kits mapper in this document lists this class among its own children; static
 * initializers fill both tables when the class loads.
 */
package com.tz.gg.pipe;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.crypto.decode.Base64Decoder;
import app.util.message.MessageBuilder;
import app.databinding.webview.ToolbarBinding;
import app.databinding.webview.ListLayoutBinding;
import app.databinding.webview.ToolbarOnlyBinding;
import app.databinding.webview.ProgressWebBindingImpl;

import core.binding.BinderMapper;
import core.binding.BindingComponent;
import core.text.StringDecoder;

public class DataBinderMapperImpl extends BinderMapper {

  /**
   * The indexes must stay nonzero and distinct, because the switch in getDataBinder branches on
   * them and 0 stands for "absent".
   */
  private static final int LAYOUT_KA7 = 1;

  private static final int LAYOUT_O7_ = 2;

  private static final int LAYOUT_KPS = 3;

  private static final int LAYOUT_V3M = 4;

  // Maps layout resource ids to the local indexes above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ka7, LAYOUT_KA7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o7_, LAYOUT_O7_);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kps, LAYOUT_KPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v3m, LAYOUT_V3M);
  }

  @Override
  public List<BinderMapper> createChildMappers() {
    // Each call returns a new list of exactly three mappers, in a fixed order, and this class is
    // not among them.
    ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.kps gives 3 and reaches the LAYOUT_KPS case, while any id not put in
    // the static block gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged view for a known layout throws here rather than falling through to null.
        throw new RuntimeException(StringDecoder.xorDecodeString(new byte[]{}, 188));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_KA7: {
          if(Base64Decoder.decodeBase64Keyed(new byte[]{}, 239).equals(tag)) {
            return new ToolbarOnlyBinding(bindingComponent, view);
          }
          // A mismatched tag is reported with the tag appended; this case uses
          // appendDecodedAndObject, while the other three cases use appendDecodedAndObjectAlt.
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 76, new StringBuilder(), tag));
        }
        case  LAYOUT_O7_: {
          if(Base64Decoder.decodeBase64Keyed(new byte[]{}, 253).equals(tag)) {
            return new ProgressWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 151, new StringBuilder(), tag));
        }
        case  LAYOUT_KPS: {
          if(Base64Decoder.decodeBase64Keyed(new byte[]{}, 134).equals(tag)) {
            return new ListLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 72, new StringBuilder(), tag));
        }
        case  LAYOUT_V3M: {
          if(StringDecoder.xorDecodeString(new byte[]{}, 250).equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 47, new StringBuilder(), tag));
        }
      }
    }
    // This line is reached only for layout ids absent from the lookup, since every mapped case
    // either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, matching the "not found" value of the SparseIntArray
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = PipeLayoutNames.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Only checks the first view's tag; no binding is built for view arrays.
  @Override
  public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Null or empty arrays return before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first view's tag is checked, and even a tagged view ends in a
      // null result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64Decoder.decodeBase64Keyed(new byte[]{}, 198));
      }
    }
    return null;
  }

  /**
   * Reverse table from tag string to layout resource id, covering the same four layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId and getDataBinder agree on which layouts exist.
   */
  public static class PipeLayoutNames {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(4);

    static {
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 79), R.layout.ka7);
      layoutIdsByName.put(StringDecoder.xorDecodeString(new byte[]{}, 249), R.layout.o7_);
      layoutIdsByName.put(StringDecoder.xorDecodeString(new byte[]{}, 130), R.layout.kps);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 47), R.layout.v3m);
    }
  }
}
