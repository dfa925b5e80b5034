/*
 * Binds a layout whose root is a ConstraintLayout plus five views found through viewIdIndex, and
 * passes those five to the DialogBinding constructor. The public constructor lets mapBindings fill
 * the array. The private one casts each slot, clears the root's tag, registers this binding as a
 * tag on the view and then marks everything dirty. dirtyFlags is read and written under the
 * object's lock: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.component.BindingComponent;

public class MultiPanelBinding extends DialogBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public final ConstraintLayout rootLayout;
	
    public long dirtyFlags =  0xffffffffffffffffL;

	static{viewIdIndex.put(R.id.iez, 1);viewIdIndex.put(R.id.e2o, 2);viewIdIndex.put(R.id.hk7, 3);viewIdIndex.put(R.id.edc, 4);viewIdIndex.put(R.id.uh7, 5);}
    public MultiPanelBinding( BindingComponent bindingComponent,  View view) {
		// Array size 6 is index 0 for the root plus indices 1 to 5 from viewIdIndex.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdIndex));
    }

	// bindings holds the root layout at index 0 and the views of viewIdIndex at their indices
	private MultiPanelBinding( BindingComponent bindingComponent,  View view,  Object[] bindings) {
		super(bindingComponent, view, 0,  (TextView) bindings[5],  (TextView) bindings[4],  (TextView) bindings[3],  (AppCompatImageView) bindings[2],  (TextView) bindings[1]);      this.rootLayout = (ConstraintLayout) bindings[0];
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
