/*
 * Concrete binding, built on FeedVideoHolder, for an item layout with seven id-tagged views and a
 * root ConstraintLayout. The constructors collect the views in one tree walk, pass seven of them
 * to the parent and keep the root here. A dirty flag, guarded by the instance lock, records
 * whether a rebind is pending.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class ListItemBinding extends FeedVideoHolder {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.yf_, 1);
    sViewsWithIds.put(R.id.f08, 2);
    sViewsWithIds.put(R.id.l5a, 3);
    sViewsWithIds.put(R.id.gjj, 4);
    sViewsWithIds.put(R.id.yom, 5);
    sViewsWithIds.put(R.id.eyy, 6);
    sViewsWithIds.put(R.id.ak9, 7);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public ListItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the tree once and returns eight slots: 0 holds the tagged root and 1 to 7
    // hold the views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order, traced: slot 5 is the button, 2 a text, 7 the FrameLayout, 1 the
    // ConstraintLayout, 6 and 3 the images, and 4 a text.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[5], (AppCompatTextView) bindings[2], (FrameLayout) bindings[7], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4]);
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
    // No observable fields are registered, so nothing ever marks this binding dirty from a change.
    return false;
  }
}
