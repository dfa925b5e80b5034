/*
 * Concrete binding for the one-button layout. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into an array by id, and the private one
 * casts them, clears the root's tag, tags the root view with this binding and marks everything
 * dirty. No variables or observables are bound, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports whether invalidateAll has run since the last execution.
 */
package app.databinding.button;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import shared.binding.BindingComponent;

public class ButtonLayoutBindingImpl extends ButtonLayoutBinding {

    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, so the button's
     * id takes slot 1.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.njc, 1);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ButtonLayoutBindingImpl(BindingComponent ctx, View layout) {
        // The count 2 sizes the array: one slot for the root plus one for the mapped button.
        this(ctx, layout, ViewDataBinding.mapBindings(ctx, layout, 2, null, viewIdMap));
    }

    // Views are looked up once and handed to the super constructor.
    private ButtonLayoutBindingImpl(BindingComponent ctx, View layout, Object[] bindings) {
        super(ctx, layout, 0, (Button) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below sets the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.u3i, so the binding can be read back
        // from the inflated view.
        layout.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; zeroing the flags makes hasPendingBindings
            // false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int slot, Object obj, int which) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }
}
