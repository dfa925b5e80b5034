/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and turns a tag string back into a layout id. A layout id is first translated through a
 * sparse table into a small local index from 1 to 23. A switch on that index checks the view's tag
 * against an expected value and builds the binding class for that layout. Layouts not registered
 * here give null, so the library can consult the child mappers listed in collectDependencies.
 * LayoutIdMap holds the reverse table keyed by tag, used by getLayoutId.
 */
package com.tz.gg.zz.nfs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.main.page.binding.layout.DialogBindingImpl;
import app.ui.main.page.binding.layout.FooterBindingImpl;
import app.binding.layout.TabPagerBindingImpl;
import app.binding.layout.SettingsBindingImpl;
import app.ui.main.page.binding.layout.ProgressBindingImpl;
import app.ui.main.page.binding.layout.ToolbarBindingImpl;
import app.ui.main.page.binding.layout.ListItemBindingImpl;
import app.ui.main.page.binding.layout.ForecastSlot;
import app.ui.main.page.binding.layout.RandomRanges;
import app.ui.main.page.binding.layout.WeightedList;
import app.binding.layout.SplashBindingImpl;
import app.ui.main.page.binding.layout.ItemBindingImpl;
import app.ui.main.page.binding.layout.ContentBindingImpl;
import app.ui.main.page.binding.layout.ListBindingImpl;
import app.ui.main.page.binding.layout.ViewModelProvider;
import app.ui.main.page.binding.layout.RewardFragment;
import app.ui.main.page.binding.layout.BannerBindingImpl;
import app.ui.main.page.binding.layout.CardBindingImpl;
import app.ui.main.page.binding.layout.HeaderBindingImpl;
import app.binding.layout.TitleBarBindingImpl;
import app.ui.main.page.binding.layout.SeekBarController;
import app.ui.main.page.binding.layout.AdEventHandler;
import app.ui.main.page.binding.layout.DrawAdController;
import app.common.crypto.decode.StringDecoder;
import app.util.message.MessageBuilder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import app.crash.util.o00O0O0o;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding index used in the switch below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Local indexes run 1 to 23 with no gaps, and each one must match a case label in
    // getDataBinder. A layout added here without a case is found by the lookup but falls through
    // the switch and returns null. Index 0 is never assigned, because SparseIntArray reports 0 for
    // a missing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h13, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ef6, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vai, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ikt, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g21, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wu0, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lv6, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nfu, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wyf, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pa5, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lky, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i9i, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e0o, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp2, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zqd, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smx, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i0t, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fhr, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hzh, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ycr, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nqr, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x34, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xyt, 23);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 equals the number of mappers added below. Adding one more entry
    // only makes the list grow; it does not break anything.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // Each entry is another module's mapper. Bindings for layouts that are not in
    // INTERNAL_LAYOUT_ID_LOOKUP are resolved through these rather than through this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.dn.wc.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.cleancore.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.vig.ads.embed.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id from another module
    // maps to 0. For example, a layout id not listed above yields 0, the check below fails, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts go on to tag checking; every other layout id skips the block and
    // reaches the final return null.
    if(localizedLayoutId > 0) {
      // The root view's tag is what tells the layouts apart here. A null tag means the view was
      // not prepared for binding, so the method fails with a RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 48));
      }
      // Each case follows the same shape: the expected value is produced by a decoder call, and
      // equals is called on that value, not on the tag. A tag of a non-string type therefore just
      // fails the match and does not raise a cast error. Example: R.layout.wyf looks up index 9,
      // and a tag equal to the case 9 value builds TitleBarBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 192).equals(tag)) {
            return new ForecastSlot(component, view);
          }
          // On a mismatch the tag object itself is handed to the message builder, so the
          // IllegalArgumentException can report what was actually found. A wrong tag is an error,
          // not a null result, because by this point the layout id is known to belong here.
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 233, new StringBuilder(), tag));
        }
        case  2: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 104).equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 188, new StringBuilder(), tag));
        }
        case  3: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 33).equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 138, new StringBuilder(), tag));
        }
        case  4: {
          // Cases use either of two decoder routines to build their expected value. The two
          // routines are interchangeable in this switch; only the string that comes back is
          // compared.
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 3).equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 7, new StringBuilder(), tag));
        }
        case  5: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 64).equals(tag)) {
            return new RandomRanges(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 180, new StringBuilder(), tag));
        }
        case  6: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 67).equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 63, new StringBuilder(), tag));
        }
        case  7: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 120).equals(tag)) {
            return new WeightedList(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 124, new StringBuilder(), tag));
        }
        case  8: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 134).equals(tag)) {
            return new DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 187, new StringBuilder(), tag));
        }
        case  9: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 218).equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 10, new StringBuilder(), tag));
        }
        case  10: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 128).equals(tag)) {
            return new ViewModelProvider(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 159, new StringBuilder(), tag));
        }
        case  11: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 135).equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 108, new StringBuilder(), tag));
        }
        case  12: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 95).equals(tag)) {
            return new SeekBarController(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 142, new StringBuilder(), tag));
        }
        case  13: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 225).equals(tag)) {
            return new AdEventHandler(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 16, new StringBuilder(), tag));
        }
        case  14: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 114).equals(tag)) {
            return new RewardFragment(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 14, new StringBuilder(), tag));
        }
        case  15: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 105).equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 202, new StringBuilder(), tag));
        }
        case  16: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 103).equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 147, new StringBuilder(), tag));
        }
        case  17: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 106).equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 18, new StringBuilder(), tag));
        }
        case  18: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 246).equals(tag)) {
            return new FooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 196, new StringBuilder(), tag));
        }
        case  19: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 63).equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 181, new StringBuilder(), tag));
        }
        case  20: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 117).equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 188, new StringBuilder(), tag));
        }
        case  21: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 90).equals(tag)) {
            return new DrawAdController(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 56, new StringBuilder(), tag));
        }
        case  22: {
          if (o00O0O0o.oOoo0oO0(new byte[] {}, 248).equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[] {}, 163, new StringBuilder(), tag));
        }
        case  23: {
          if (StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 125).equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[] {}, 137, new StringBuilder(), tag));
        }
      }
    }
    // This is reached only when the layout id is not registered here. A registered layout always
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map lookup, so callers get the same "not found"
    // value used for unknown tags.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string equality against the keys built in LayoutIdMap's static block.
    Integer tmpVal = LayoutIdMap.layoutIdByTag.get(tag);
    // Unboxing is guarded because HashMap.get returns null for an absent key. Without the check,
    // an unknown tag would throw a NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before anything else, which also keeps views[0] below
    // from failing with an index error.
    if(views == null || views.length == 0) {
      return  null;
    }
    // Same translation as the single-view overload. Unregistered layouts give 0 and return null
    // directly.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and it must be non-null for a registered layout. No
      // case in this overload builds a binding, so for any input that does not throw, the result
      // is null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 57));
      }
    }
    return null;
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP. It maps tag strings to the same 23 layout resources, and
   * read access goes through getLayoutId.
   */
  public static class LayoutIdMap {
    /**
     * The capacity of 23 matches the number of entries put below. The map is filled once, in the
     * static initializer, and nothing in this class writes to it afterward.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(23);
    static {
      // Keys are computed at class load from the decoder calls, so an exception in a decoder
      // surfaces as a failure to initialize LayoutIdMap. Each layout listed in
      // INTERNAL_LAYOUT_ID_LOOKUP appears here exactly once as a value.
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 18), R.layout.h13);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 7), R.layout.ef6);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 143), R.layout.vai);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 133), R.layout.ikt);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 109), R.layout.g21);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 19), R.layout.wu0);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 181), R.layout.lv6);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 197), R.layout.nfu);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 230), R.layout.wyf);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 17), R.layout.pa5);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 151), R.layout.lky);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 155), R.layout.i9i);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 159), R.layout.e0o);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 198), R.layout.wp2);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 231), R.layout.zqd);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 154), R.layout.smx);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 40), R.layout.i0t);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 64), R.layout.fhr);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 158), R.layout.hzh);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 222), R.layout.ycr);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 146), R.layout.nqr);
      layoutIdByTag.put(o00O0O0o.oOoo0oO0(new byte[] {}, 80), R.layout.x34);
      layoutIdByTag.put(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[] {}, 231), R.layout.xyt);
    }
  }
}
