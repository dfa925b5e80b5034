/*
 * Binds a layout whose root is a ConstraintLayout and one FrameLayout found through viewIdIndex,
 * and passes the FrameLayout to the FrameBindingBase constructor. The private constructor casts
 * the mapped views, clears the root's tag, registers this binding as a tag on the view and calls
 * invalidateAll last. dirtyFlags, guarded by the object's lock, is set to 1 by invalidateAll and
 * cleared by executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.component.BindingComponent;

public class SinglePanelBinding extends FrameBindingBase {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public final ConstraintLayout rootLayout;
	
    public long dirtyFlags =  0xffffffffffffffffL;

	static{viewIdIndex.put(R.id.c8y, 1);}
    public SinglePanelBinding( BindingComponent bindingComponent,  View view) {
		// Array size 2 holds the root at index 0 and the one viewIdIndex entry at index 1.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdIndex));
    }

	// bindings holds the root layout at index 0 and the views of viewIdIndex at their indices
	private SinglePanelBinding( BindingComponent bindingComponent,  View view,  Object[] bindings) {
		super(bindingComponent, view, 0,  (FrameLayout) bindings[1]);      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      view.setTag(R.id.u3i, this);
      invalidateAll();
    }
	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
	@Override
	public boolean onFieldChange(int localFieldId,  Object object,  int fieldId) {
		switch (localFieldId) {
			default:
			return false;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}
}
