/*
 * Binds a layout with only a root ConstraintLayout and no bound expressions, so the dirty flag is
 * its only state. invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings
 * reads it, each under the object's lock.
 */
package app.ui.databinding.tabs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import bindings.runtime.BindingComponent;

public class SingleLayoutBindingImpl extends SingleLayoutBindingBase {
    /**
     * -1 sets every bit; the constructor replaces it with 1 through invalidateAll.
     */
    public long mDirtyFlags = -1;

    public SingleLayoutBindingImpl(BindingComponent bindingComponent, View view) {
        // With a null id map and one slot, mapBindings fills only slot 0, the root, which becomes
        // rootLayout.
        super(bindingComponent, view, 0, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        rootLayout.setTag(null);
        view.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Non-zero means a bind is pending; executeBindings resets it to 0.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
