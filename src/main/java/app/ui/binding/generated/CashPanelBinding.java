/*
 * Concrete binding for a layout whose root and six id-tagged views are collected once, cast and
 * handed to CashProgressBinding. After setup it tags the root view with itself and marks itself
 * dirty. executeBindings only clears that mark, because no values are bound to views.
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

public class CashPanelBinding extends CashProgressBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot in the array that mapBindings fills; slot 0 is the root layout.
    sViewsWithIds.put(R.id.a40, 1);
    sViewsWithIds.put(R.id.fmv, 2);
    sViewsWithIds.put(R.id.bk8, 3);
    sViewsWithIds.put(R.id.i32, 4);
    sViewsWithIds.put(R.id.f2m, 5);
    sViewsWithIds.put(R.id.d_g, 6);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set so that a new binding reports pending work. The field initializer
   * runs once super returns, and invalidateAll in the constructor body then sets it to 1.
   */
  public long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public CashPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CashPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go to the parent in its parameter order: slot 6 is the close button, 5 the action
    // button, 2 the title, 3 the progress layout, 1 the content layout and 4 the hint.
    super(bindingComponent, root, 0, (AppCompatImageButton) bindings[6], (AppCompatButton) bindings[5], (AppCompatTextView) bindings[2], (CashProgressLayout) bindings[3], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing this binding on the root under a fixed key lets later lookups on that view return
    // it.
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
    // No observable fields are registered, so a field change never marks this binding dirty.
    return false;
  }
}
