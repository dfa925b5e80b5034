package app.ui.databinding.tabs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import bindings.runtime.BindingComponent;

public class SingleLayoutBindingImpl extends SingleLayoutBindingBase {
    /**
     * -1 sets every bit; the constructor replaces it with 1 through ooOo00Oo.
     */
    public long mDirtyFlags = -1;

    public SingleLayoutBindingImpl(BindingComponent bindingComponent, View view) {
        // With count 1 and no id table, the array holds only the root at slot 0, and it must be a
        // ConstraintLayout or the cast throws.
        super(bindingComponent, view, 0, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        rootLayout.setTag(null);
        view.setTag(R.id.u3i, this);
        ooOo00Oo();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void oo0oo0O0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean ooO0oo0O() {
        // Non-zero means a bind is pending; oo0oo0O0 resets it to 0.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void ooOo00Oo() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        OO0Oo();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
