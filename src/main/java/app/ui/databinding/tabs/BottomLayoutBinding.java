/*
 * Binds a layout whose root ConstraintLayout holds a second ConstraintLayout and an ImageView,
 * with no bound expressions. The public constructor collects the views by id, and the private one
 * hands them on and marks the binding dirty. The framework then runs executeBindings, which only
 * clears the dirty flag.
 */
package app.ui.databinding.tabs;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qq.e.R;

import bindings.runtime.BindingComponent;

public class BottomLayoutBinding extends ImageBindingBase {
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 holds the root, which
     * the private constructor reads as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.nx8, 2);
    }

    public BottomLayoutBinding(BindingComponent bindingComponent, View view) {
        // Uses three slots: 0 for the root, and 1 and 2 for the two ids in sViewsWithIds. The
        // private constructor casts each slot to its view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private BottomLayoutBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
