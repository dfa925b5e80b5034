/*
 * Concrete binding built on ToolbarBinding for a layout with seven id-tagged views and a root. One
 * tree walk fills an eight-slot array whose entries are cast and handed to the parent. The binding
 * then tags the root with itself and marks itself dirty. invalidateAll sets the dirty flag and
 * requests a rebind, and executeBindings clears it.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class GoldDetailBinding extends ToolbarBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.kvw, 1);
    sViewsWithIds.put(R.id.xd3, 2);
    sViewsWithIds.put(R.id.i71, 3);
    sViewsWithIds.put(R.id.ab5, 4);
    sViewsWithIds.put(R.id.p42, 5);
    sViewsWithIds.put(R.id.yhe, 6);
    sViewsWithIds.put(R.id.chp, 7);
  }

  public long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public GoldDetailBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns eight slots: 0 holds the root and 1 to 7
    // hold the views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private GoldDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 arrives as the parent's last argument, so the inherited rootLayout is the root that
    // the next line uses. Slots 6, 7, 1, 5, 4, 3 and 2 fill icon, title, background, amount,
    // description, hint and close view, in that order.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (CountDownCloseView) bindings[2], (ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    root.setTag(R.id.u3i,this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
