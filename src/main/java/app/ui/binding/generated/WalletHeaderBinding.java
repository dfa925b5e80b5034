/*
 * Concrete binding on WalletBaseBinding for a layout with four id-tagged views under a root. One
 * tree walk fills five slots: slots 1 to 4 go to the parent and slot 0 is kept here. The root view
 * is then tagged with this binding, and the dirty flag is set through invalidateAll.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonUserWalletView;
import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class WalletHeaderBinding extends WalletBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fv3, 1);
    sViewsWithIds.put(R.id.fjv, 2);
    sViewsWithIds.put(R.id.zqz, 3);
    sViewsWithIds.put(R.id.jop, 4);
  }

  /**
   * The tagged root from slot 0, which is separate from the parent's rootLayout in slot 2.
   */
  public final ConstraintLayout rootLayout3;

  public long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public WalletHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private WalletHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots, traced: 1 is the inset view, 2 the ConstraintLayout, 3 the title and 4 the wallet
    // view, matching the ids fv3, fjv, zqz and jop.
    super(bindingComponent, root, 0, (AutoInsetView) bindings[1], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[3], (CommonUserWalletView) bindings[4]);
    this.rootLayout3 = (ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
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
