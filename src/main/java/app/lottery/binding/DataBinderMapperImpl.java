/*
 * Maps a layout's root view to its generated data binding class. getDataBinder first translates
 * the resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag against TAGS at that index, and only then builds the binding. getLayoutId runs the
 * same two tables in reverse, from tag to resource id. The local indexes 1–10 tie the tables
 * together: each TAGS entry must sit at the index its LAYOUT_ constant holds.
 */
package app.lottery.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.module.main.screen.binding.ListScreenBinding;
import app.module.main.screen.binding.ToolbarScreenBinding;
import app.ui.binding.generated.CashDetailBindingImpl;
import app.ui.binding.generated.CashProgressBinding2;
import app.ui.binding.generated.CashProgressStatusBindingImpl;
import app.ui.binding.generated.CountDownBinding;
import app.ui.binding.generated.FooterBinding;
import app.ui.binding.generated.ProgressPanelBinding;
import app.ui.binding.generated.WalletHeaderBinding;
import app.ui.databinding.main.MainContentBindingImpl;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding mapper of the game screens' (lottery, phrase), their wallet header and the cash dialogs' layouts: hands a layout's root view to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_VIEWLOTTERY = 1;

  private static final int LAYOUT_MX1 = 2;

  private static final int LAYOUT_Q8W = 3;

  private static final int LAYOUT_DIALOGREDPACKET = 4;

  private static final int LAYOUT_WG1 = 5;

  private static final int LAYOUT_OJV = 6;

  private static final int LAYOUT_MAINCONTENT = 7;

  private static final int LAYOUT_T3G = 8;

  private static final int LAYOUT_N0B = 9;

  private static final int LAYOUT_SKP = 10;

  /**
   * Filled once in the static block and only read after that. The initial capacity of 10 matches
   * the ten layouts registered there.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  /**
   * Entry 0 is null because local index 0 is the lookup's "not found" value. Each other entry is
   * the tag that the layout's root view carries, at the index of its LAYOUT_ constant.
   */
  private static final String[] TAGS = {null, "layout/view_lottery_0", "layout/mx1_0", "layout/q8w_0",
      "layout/dialog_red_packet_0", "layout/wg1_0",
      "layout/ojv_0", "layout/main_content_0",
      "layout/t3g_0", "layout/n0b_0", "layout/skp_0"};

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lottery, LAYOUT_VIEWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mx1, LAYOUT_MX1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.q8w, LAYOUT_Q8W);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_packet, LAYOUT_DIALOGREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wg1, LAYOUT_WG1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ojv, LAYOUT_OJV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content, LAYOUT_MAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.t3g, LAYOUT_T3G);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.n0b, LAYOUT_N0B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skp, LAYOUT_SKP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. So any layout id outside the ten registered
    // gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // If the view's tag is missing or belongs to another layout, the method throws. For example, a
    // view tagged "layout/mx1_0" passed with R.layout.q8w fails because index 3 expects
    // "layout/q8w_0".
    if (!TAGS[localizedLayoutId].equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS[localizedLayoutId] + " is invalid. Received: " + tag);
    }
    switch (localizedLayoutId) {
      case LAYOUT_MX1:
        return new CashProgressBinding2(component, view);
      case LAYOUT_Q8W:
        return new CashProgressStatusBindingImpl(component, view);
      case LAYOUT_DIALOGREDPACKET:
        return new CashDetailBindingImpl(component, view);
      case LAYOUT_WG1:
        return new CountDownBinding(component, view);
      case LAYOUT_OJV:
        return new ProgressPanelBinding(component, view);
      case LAYOUT_MAINCONTENT:
        return new MainContentBindingImpl(component, view);
      case LAYOUT_T3G:
        return new WalletHeaderBinding(component, view);
      case LAYOUT_N0B:
        return new FooterBinding(component, view);
      case LAYOUT_SKP:
        return new ToolbarScreenBinding(component, view);
      // No case above matches LAYOUT_VIEWLOTTERY (1), so index 1 is the only one that reaches this
      // branch.
      default:
        return new ListScreenBinding(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layouts are registered, so this overload always answers null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The loop starts at 1 to skip the null entry at index 0. An unmatched or null tag falls
    // through and returns 0.
    for (int i = 1; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        // indexOfValue finds the slot whose local index is i, and keyAt turns that slot back into
        // its resource id. For example, "layout/q8w_0" matches at i = 3, which leads back to
        // R.layout.q8w.
        return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(INTERNAL_LAYOUT_ID_LOOKUP.indexOfValue(i));
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
