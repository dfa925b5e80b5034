/*
 * Turns inflated layout roots into binding objects. The static block gives each R.layout id a
 * local number from 1 to 20. getDataBinder uses that number to check the root's tag against TAGS
 * and to pick the binding class in the switch, while getLayoutId goes the other way, from a tag
 * string back to its R.layout id. The constants, the TAGS order and the table entries must stay in
 * step: a mismatch makes valid roots fail the tag check or builds the wrong class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.layout.ButtonBarBindingImpl;
import app.binding.layout.SecondaryDetailBinding;
import app.player.binding.layout.SimpleConstraintBinding;
import app.ui.binding.generated.ButtonBinding;
import app.ui.binding2.AppContextHolderImpl;
import app.ui.binding2.CompactCardBindingImpl;
import app.ui.binding2.FontScaleItemBindingImpl;
import app.ui.binding2.ItemHeaderBindingImpl;
import app.ui.binding2.SubtitleCardBindingImpl;
import app.ui.binding2.TitleCardBindingImpl;
import app.ui.databinding.settings.SettingsScreenBindingImpl;
import app.ui.databinding.settings.SwitchItemBindingImpl;
import app.ui.binding3.AbstractFlowBindingImpl;
import app.ui.binding3.SwitchBinding;
import app.ui.binding3.TablesBinding;
import app.ui.main.page.binding.layout.ProgressBindingImpl;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding mapper of the shared ui layouts: hands a layout's root view to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 20 without gaps, and each one is also the index of its tag in
   * TAGS.
   */
  private static final int LAYOUT_TEXTSCALEPANEL = 1;

  private static final int LAYOUT_MZS = 2;

  private static final int LAYOUT_F9J = 3;

  private static final int LAYOUT_ITEMADHEADER = 4;

  private static final int LAYOUT_LV6 = 5;

  private static final int LAYOUT_NFU = 6;

  private static final int LAYOUT_K8K = 7;

  private static final int LAYOUT_IU9 = 8;

  private static final int LAYOUT_ITEMCOMPACTCARD = 9;

  private static final int LAYOUT_TCZ = 10;

  private static final int LAYOUT_SEARCHPAGE = 11;

  private static final int LAYOUT_X2D = 12;

  private static final int LAYOUT_ITEMPRODUCTCARD = 13;

  private static final int LAYOUT_SETTINGSSCREEN = 14;

  private static final int LAYOUT_P54 = 15;

  private static final int LAYOUT_CONSOLEITEMUI = 16;

  private static final int LAYOUT_CONSOLELISTUI = 17;

  private static final int LAYOUT_R9 = 18;

  private static final int LAYOUT_VAI = 19;

  private static final int LAYOUT_L8U = 20;

  /**
   * Maps R.layout ids to the local numbers and is sized for the 20 entries filled in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  /**
   * Slot 0 is null so that a local number indexes its tag directly; the root view of each of these
   * layouts must carry the matching tag string.
   */
  private static final String[] TAGS = {null, "layout/text_scale_panel_0", "layout/mzs_0",
      "layout/f9j_0", "layout/item_ad_header_0", "layout/lv6_0", "layout/nfu_0", "layout/k8k_0",
      "layout/iu9_0", "layout/item_compact_card_0", "layout/tcz_0", "layout/search_page_0",
      "layout/x2d_0", "layout/item_product_card_0", "layout/settings_screen_0", "layout/p54_0",
      "layout/console_item_ui_0", "layout/console_list_ui_0", "layout/r_9_0", "layout/vai_0",
      "layout/l8u_0"};

  static {
    // Each put ties a resource id to the constant whose TAGS entry names that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_scale_panel, LAYOUT_TEXTSCALEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mzs, LAYOUT_MZS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f9j, LAYOUT_F9J);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_header, LAYOUT_ITEMADHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lv6, LAYOUT_LV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nfu, LAYOUT_NFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.k8k, LAYOUT_K8K);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iu9, LAYOUT_IU9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compact_card, LAYOUT_ITEMCOMPACTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tcz, LAYOUT_TCZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page, LAYOUT_SEARCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x2d, LAYOUT_X2D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_card, LAYOUT_ITEMPRODUCTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_screen, LAYOUT_SETTINGSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p54, LAYOUT_P54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.console_item_ui, LAYOUT_CONSOLEITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.console_list_ui, LAYOUT_CONSOLELISTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.r_9, LAYOUT_R9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vai, LAYOUT_VAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l8u, LAYOUT_L8U);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, which is why no layout uses 0; such layouts
    // get null instead of a binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // A root whose tag differs, including one with no tag, is rejected with an exception rather
    // than bound to the wrong class.
    if (!TAGS[localizedLayoutId].equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS[localizedLayoutId] + " is invalid. Received: " + tag);
    }
    switch (localizedLayoutId) {
      case LAYOUT_TEXTSCALEPANEL:
        return new SeekBarPanelBinding(component, view);
      case LAYOUT_MZS:
        return new SimpleConstraintBinding(component, view);
      case LAYOUT_F9J:
        return new LottieLayoutBinding(component, view);
      case LAYOUT_LV6:
        return new SecondaryDetailBinding(component, view);
      case LAYOUT_NFU:
        return new ButtonBarBindingImpl(component, view);
      case LAYOUT_K8K:
        return new TitleCardBindingImpl(component, view);
      case LAYOUT_IU9:
        return new SubtitleCardBindingImpl(component, view);
      case LAYOUT_ITEMCOMPACTCARD:
        return new CompactCardBindingImpl(component, view);
      case LAYOUT_TCZ:
        return new FontScaleItemBindingImpl(component, view);
      case LAYOUT_SEARCHPAGE:
        return new SearchBinding(component, view);
      case LAYOUT_X2D:
        return new TextScaleBinding(component, view);
      case LAYOUT_ITEMPRODUCTCARD:
        return new AppContextHolderImpl(component, view);
      case LAYOUT_SETTINGSSCREEN:
        return new SettingsScreenBindingImpl(component, view);
      case LAYOUT_P54:
        return new SwitchItemBindingImpl(component, view);
      case LAYOUT_CONSOLEITEMUI:
        return new AbstractFlowBindingImpl(component, view);
      case LAYOUT_CONSOLELISTUI:
        return new TablesBinding(component, view);
      case LAYOUT_R9:
        return new SwitchBinding(component, view);
      case LAYOUT_VAI:
        return new ProgressBindingImpl(component, view);
      case LAYOUT_L8U:
        return new ButtonBinding(component, view);
      // Every local number except LAYOUT_ITEMADHEADER has a case above, so only item_ad_header
      // reaches this branch.
      default:
        return new ItemHeaderBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form builds no binding for any layout and returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Starts at 1 to skip the null slot; an unknown or null tag matches nothing.
    for (int i = 1; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        // Reverse lookup: indexOfValue finds the table entry whose local number is i, and keyAt
        // returns its R.layout id. For example, "layout/tcz_0" at index 10 yields R.layout.tcz.
        return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(INTERNAL_LAYOUT_ID_LOOKUP.indexOfValue(i));
      }
    }
    // 0 signals a tag that this mapper does not know.
    return 0;
  }
}
