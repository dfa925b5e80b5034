/*
 * Maps this module's data binding layouts to their generated binding classes, and lists child
 * mappers for layouts that belong to other libraries. A layout resource id is first turned into a
 * small index (1 to 27) through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that index,
 * checks the root view's tag against an expected string and builds the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through LayoutNameLookup.
 * Every string used for tags and error messages is produced at runtime by CrashUtils or
 * Base64Decoder rather than written as a literal.
 */
package com.mc.cpyr.lib_common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.binding.generated.WalletHeaderBinding;
import app.ui.binding.generated.CashPanelBinding;
import app.ui.binding.generated.ListItemBinding;
import app.ui.binding.generated.GoldDetailBinding;
import app.ui.binding.generated.FooterBinding;
import app.ui.binding.generated.PackageDirResolver;
import app.ui.binding.generated.TimerBinding;
import app.ui.binding.generated.SearchBarBinding;
import app.ui.binding.generated.WeightedList;
import app.ui.binding.generated.ForecastSlot;
import app.ui.binding.generated.RandomRanges;
import app.ui.binding.generated.ToolbarBinding;
import app.ui.binding.generated.AdEventHandler;
import app.ui.binding.generated.CashProgressBinding2;
import app.ui.binding.generated.ContainerBinding;
import app.ui.binding.generated.ButtonBinding;
import app.ui.binding.generated.DrawAdController;
import app.ui.binding.generated.HomeSectionBinding;
import app.ui.binding.generated.TabBarBinding;
import app.ui.binding.generated.PrefsHolder;
import app.ui.binding.generated.TitleBarBinding;
import app.ui.binding.generated.ViewModelProvider;
import app.ui.binding.generated.RewardFragment;
import app.ui.binding.generated.HeaderBinding;
import app.ui.binding.generated.SettingsBinding;
import app.ui.binding.generated.CountDownBinding;
import app.ui.binding.generated.ProgressPanelBinding;

import app.crypto.decode.Base64Decoder;
import app.util.message.MessageBuilder;

import lib.databinding.BindingComponent;
import lib.databinding.DataBinderMapper;
import app.crash.util.CrashUtils;

/**
 * Overrides the four DataBinderMapper hooks. It keeps no instance state, so all lookups go through
 * the two static tables, which are filled once when their classes load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout resource id to its index among this module's bindings.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as "not one of this module's layouts". Adding a layout means giving it the next
    // index here, adding a matching case in getDataBinder and adding a name entry in
    // LayoutNameLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wg1, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hj7, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lvv, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f92, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ojv, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l_z, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wck, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fxt, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mx1, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yxg, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qt_, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bj5, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cm2, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l8u, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.k1x, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.u1r, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsp, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.atf, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bnn, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ec6, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uhn, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.q8w, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yla, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c9f, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.t3g, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.n0b, 27);
  }

  @Override
  public List<DataBinderMapper> createChildMappers() {
    // The initial capacity of 14 equals the number of add calls below. Each child is another
    // module's mapper of the same name, so layouts outside this module can still be resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
    // Worked case: passing R.layout.af gives index 1, so the tag check and the ForecastSlot
    // binding in case 1 are used. An id absent from the table gives 0, which skips the whole block
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot match any case's expected string, so a RuntimeException is
      // thrown before the switch is reached. This check runs only for layouts that are in the
      // table; unknown layouts return null instead of throwing.
      if(tag == null) {
        throw new RuntimeException(CrashUtils.xorDecodeString(new byte[]{}, 149));
      }
      // Each layout's root view must carry the expected tag before it is bound.
      switch(localizedLayoutId) {
        // Each case compares the expected String to the tag with equals, called on the String. A
        // tag that is not a String, or a String with different text, fails the check the same way
        // and leads to an IllegalArgumentException.
        case  1: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 239).equals(tag)) {
                          // On mismatch, MessageBuilder combines a decoded text with the actual
                          // tag object in the fresh StringBuilder, so the exception message shows
                          // the tag that was found. Cases use either appendDecodedAndObject or
                          // appendDecodedAndObjectAlt, always with the same argument shape.
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 159, new StringBuilder(), tag));
          }
          // The binding is constructed only after the tag has passed the check, and it receives
          // the same component and view that the caller passed in.
          return new ForecastSlot(component, view);
        }
        case  2: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 151).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 70, new StringBuilder(), tag));
          }
          return new CountDownBinding(component, view);
        }
        case  3: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 150).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 221, new StringBuilder(), tag));
          }
          return new PackageDirResolver(component, view);
        }
        case  4: {
          // This case takes its expected tag from Base64Decoder instead of CrashUtils. Only the
          // resulting String takes part in the equals check, whichever decoder produced it.
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 44).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 62, new StringBuilder(), tag));
          }
          return new GoldDetailBinding(component, view);
        }
        case  5: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 210).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 200, new StringBuilder(), tag));
          }
          // Every case returns a new object on each call; nothing is cached, so binding the same
          // view twice produces two separate binding objects.
          return new RandomRanges(component, view);
        }
        case  6: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 92).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 52, new StringBuilder(), tag));
          }
          return new ProgressPanelBinding(component, view);
        }
        case  7: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 47).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 191, new StringBuilder(), tag));
          }
          return new WeightedList(component, view);
        }
        case  8: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 252).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 63, new StringBuilder(), tag));
          }
          return new HomeSectionBinding(component, view);
        }
        case  9: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 171).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 176, new StringBuilder(), tag));
          }
          return new CashPanelBinding(component, view);
        }
        case  10: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 216).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 154, new StringBuilder(), tag));
          }
          // Cases 4 and 6 and cases 10 to 14 all use Base64Decoder for the expected tag; the other
          // cases in this range use CrashUtils. The control flow is the same in both forms: check
          // the tag, throw on mismatch, otherwise construct.
          return new CashProgressBinding2(component, view);
        }
        case  11: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 246).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 90, new StringBuilder(), tag));
          }
          return new RewardFragment(component, view);
        }
        case  12: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 203).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 95, new StringBuilder(), tag));
          }
          return new AdEventHandler(component, view);
        }
        case  13: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 156).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 143, new StringBuilder(), tag));
          }
          return new SettingsBinding(component, view);
        }
        case  14: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 182).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 143, new StringBuilder(), tag));
          }
          return new TitleBarBinding(component, view);
        }
        case  15: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 133).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 224, new StringBuilder(), tag));
          }
          return new ButtonBinding(component, view);
        }
        case  16: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 43).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 172, new StringBuilder(), tag));
          }
          return new SearchBarBinding(component, view);
        }
        case  17: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 126).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 102, new StringBuilder(), tag));
          }
          return new TimerBinding(component, view);
        }
        case  18: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 86).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 216, new StringBuilder(), tag));
          }
          return new TabBarBinding(component, view);
        }
        case  19: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 97).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 203, new StringBuilder(), tag));
          }
          // Case 19 follows the same pattern as the earlier cases: the tag is checked first, and
          // only then is a ViewModelProvider built from the component and view.
          return new ViewModelProvider(component, view);
        }
        case  20: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 215).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 219, new StringBuilder(), tag));
          }
          return new ListItemBinding(component, view);
        }
        case  21: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 245).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 48, new StringBuilder(), tag));
          }
          return new PrefsHolder(component, view);
        }
        case  22: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 76).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 135, new StringBuilder(), tag));
          }
          return new ContainerBinding(component, view);
        }
        case  23: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 70).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 84, new StringBuilder(), tag));
          }
          return new DrawAdController(component, view);
        }
        case  24: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 192).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 177, new StringBuilder(), tag));
          }
          return new HeaderBinding(component, view);
        }
        case  25: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 171).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 104, new StringBuilder(), tag));
          }
          return new ToolbarBinding(component, view);
        }
        case  26: {
          if (!Base64Decoder.decodeBase64Keyed(new byte[]{}, 240).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObject(new byte[]{}, 11, new StringBuilder(), tag));
          }
          return new WalletHeaderBinding(component, view);
        }
        case  27: {
          if (!CrashUtils.xorDecodeString(new byte[]{}, 50).equals(tag)) {
                          throw new IllegalArgumentException(MessageBuilder.appendDecodedAndObjectAlt(new byte[]{}, 49, new StringBuilder(), tag));
          }
          // Case 27 is the last entry in the table. Indices 1 to 27 each have exactly one case, so
          // once the table lookup gives a positive index, the switch always returns or throws.
          return new FooterBinding(component, view);
        }
      }
    }
    // In practice this is reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP,
    // because every index the table can return has a case above that returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two cases
    // apart from the return value.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown name. The explicit null check stops that null from
    // being auto-unboxed to int, which would throw a NullPointerException. Referring to
    // LayoutNameLookup here is also what first triggers its static initializer.
    Integer tmpVal = LayoutNameLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(BindingComponent component, View[] views,
      int layoutId) {
    // Returning early for a null or empty array keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for layouts in this module's table. A missing
    // tag throws a RuntimeException, just as in getDataBinder.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64Decoder.decodeBase64Keyed(new byte[]{}, 212));
      }
    }
    // No binding is ever built from several root views here. Every call that does not throw ends
    // with null, whether or not the layout is in the table.
    return null;
  }

  // Maps a layout tag name to its layout resource id.
  public static class LayoutNameLookup {
    /**
     * The capacity of 27 equals the number of put calls below. The keys are decoded when this
     * nested class is initialized, which happens on first access (normally the first getLayoutId
     * call), not when DataBinderMapperImpl itself loads.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(27);

    static {
      // Each entry pairs a decoded tag name with the same R.layout id used in
      // INTERNAL_LAYOUT_ID_LOOKUP. A name resolved here can therefore be passed on as the layoutId
      // to getDataBinder. A later put with an equal key replaces the value stored by an earlier
      // one.
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 130), R.layout.af);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 84), R.layout.wg1);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 75), R.layout.hj7);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 2), R.layout.lvv);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 201), R.layout.f92);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 17), R.layout.ojv);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 58), R.layout.l_z);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 131), R.layout.wck);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 92), R.layout.fxt);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 232), R.layout.mx1);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 189), R.layout.yxg);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 184), R.layout.qt_);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 16), R.layout.bj5);
      // The entries go in the same layout order as INTERNAL_LAYOUT_ID_LOOKUP: this is the
      // fourteenth, matching cm2 at index 14. Keeping that order makes it easier to check that
      // both tables cover the same layouts.
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 72), R.layout.cm2);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 102), R.layout.l8u);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 59), R.layout.k1x);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 132), R.layout.u1r);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 91), R.layout.tsp);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 129), R.layout.atf);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 60), R.layout.bnn);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 95), R.layout.ec6);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 87), R.layout.uhn);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 113), R.layout.q8w);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 186), R.layout.yla);
      layoutIdsByName.put(CrashUtils.xorDecodeString(new byte[]{}, 130), R.layout.c9f);
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 214), R.layout.t3g);
      // The last entry maps to R.layout.n0b, the layout with index 27 and the FooterBinding case.
      // Any new layout needs an entry here as well as in the index table, or getLayoutId will
      // return 0 for its name.
      layoutIdsByName.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 34), R.layout.n0b);
    }
  }
}
