/*
 * Binds layout n0b by collecting its root and three id'd views into an array and handing them to
 * IconLabelBinding. A single dirty flag records a pending rebind: it starts at -1, invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings clears it to 0.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** The binding of the wallet label layout (n0b): its root, icon, amount and title views. */
public class FooterBinding extends IconLabelBinding {
  /**
   * Gives each view id a slot in the bindings array, leaving slot 0 for the root, so mapBindings
   * is asked for four slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.wallet_label_icon, 1);
    sViewsWithIds.put(R.id.wallet_label_text, 2);
    sViewsWithIds.put(R.id.wallet_label_title, 3);
  }

  public long mDirtyFlags = -1L;

  public FooterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered for IconLabelBinding: icon from 1, root layout from 0, amount text from
    // 2, title from 3.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
    // Stores this binding on the root view under key R.id.u3i.
    root.setTag(R.id.u3i, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
