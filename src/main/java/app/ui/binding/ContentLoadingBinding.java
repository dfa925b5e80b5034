/*
 * Binds a layout that pairs a content area with a loading overlay. The public constructor has
 * mapBindings scan the inflated tree once into a nine-slot array: slot 0 is found by layout tag
 * and slots 1 to 8 through viewIndexMap. The private constructor then casts those views and passes
 * them to LoadingOverlayBinding. The layout has no variables, so invalidateAll sets bit 0x1 and
 * requests a rebind, and executeBindings only clears the flag without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class ContentLoadingBinding extends LoadingOverlayBinding {
  /**
   * Maps view ids to slots in the bindings array; every value must stay below the slot count 9
   * passed to mapBindings, or the view has nowhere to go.
   */
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.title_layout, 1);
    viewIndexMap.put(R.id.title_status, 2);
    viewIndexMap.put(R.id.qfa, 3);
    viewIndexMap.put(R.id.qxl, 4);
    viewIndexMap.put(R.id.content_layout, 5);
    viewIndexMap.put(R.id.loading_layout, 6);
    viewIndexMap.put(R.id.loading_pb, 7);
    viewIndexMap.put(R.id.loading_tv, 8);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public ContentLoadingBinding(final DataBindingComponent component, final View terminatorView) {
    this(component, terminatorView, ViewDataBinding.mapBindings(component, terminatorView, 9, null, viewIndexMap));
  }

  // Receives the views collected once by mapBindings, indexed as in viewIndexMap.
  private ContentLoadingBinding(final DataBindingComponent component, final View terminatorView, final Object[] bindings) {
    // Slots reach superclass parameters by position, not by name: slot 5 (content_layout) becomes
    // contentContainer and slot 6 (loading_layout) becomes toolbarLayout. The 0 is the number of
    // observable local fields, which is why onFieldChange has nothing to handle.
    super(component, terminatorView, 0, (FrameLayout) bindings[5], (LinearLayout) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[1], (EmptyStatusBarView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    terminatorView.setTag(R.id.u3i, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
