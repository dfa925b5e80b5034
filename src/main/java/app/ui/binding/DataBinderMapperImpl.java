package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.player.binding.layout.SimpleConstraintBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding mapper of the shared ui layouts: hands a layout's root view to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_TEXTSCALEPANEL = 1;

  private static final int LAYOUT_MZS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_scale_panel, LAYOUT_TEXTSCALEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mzs, LAYOUT_MZS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == LAYOUT_TEXTSCALEPANEL) {
      Object tag = view.getTag();
      if ("layout/text_scale_panel_0".equals(tag)) {
        return new SeekBarPanelBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for text_scale_panel is invalid. Received: " + tag);
    }
    if (localizedLayoutId == LAYOUT_MZS) {
      Object tag = view.getTag();
      if ("layout/mzs_0".equals(tag)) {
        return new SimpleConstraintBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for mzs is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/text_scale_panel_0".equals(tag)) {
      return R.layout.text_scale_panel;
    }
    return "layout/mzs_0".equals(tag) ? R.layout.mzs : 0;
  }
}
