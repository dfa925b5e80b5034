/*
 * Concrete binding, built on MoneyTaskBinding, for a progress panel layout with seven id-tagged
 * views and a root. The public constructor maps the tree into eight slots, and the private one
 * casts them into the parent's constructor. It then keeps the root, tags the root view with this
 * binding and marks it dirty. mDirtyFlags is read and written under the instance lock.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.ui.common.lib.databinding.MoneyTaskBinding;

public class ProgressPanelBinding extends MoneyTaskBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lbm, 1);
    sViewsWithIds.put(R.id.oua, 2);
    sViewsWithIds.put(R.id.a5n, 3);
    sViewsWithIds.put(R.id.hl6, 4);
    sViewsWithIds.put(R.id.et8, 5);
    sViewsWithIds.put(R.id.nxs, 6);
    sViewsWithIds.put(R.id.d_g, 7);
  }

  public final ConstraintLayout rootLayout;

  /**
   * All bits are set at first, and invalidateAll replaces them with 1 before the constructor
   * returns.
   */
  public long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public ProgressPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ProgressPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments, traced: slot 7 is the image button (id d_g), 3 a text, 6 the button, 2 a
    // text, 4 the CashProgressLayout, 1 the ConstraintLayout and 5 a text.
    super(bindingComponent, root, 0, (AppCompatImageButton) bindings[7], (AppCompatTextView) bindings[3], (AppCompatButton) bindings[6], (AppCompatTextView) bindings[2], (CashProgressLayout) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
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
    // With no observed fields, this always reports that nothing changed.
    return false;
  }
}
