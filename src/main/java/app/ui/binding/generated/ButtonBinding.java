/*
 * Finds seven views in an inflated layout and hands them to ButtonBaseBinding, tracking with one
 * flag word whether a bind is pending. The constructor maps the views, registers itself on the
 * root and calls invalidateAll. executeBindings then clears the flag without writing to any view,
 * and hasPendingBindings reports whether the flag is still set.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import core.binding.BindingComponent;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class ButtonBinding extends ButtonBaseBinding {
    /**
     * Slot 0 is left for the root layout, so the six ids fill slots 1 to 6.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * The constructor's invalidateAll replaces -1 with 1, so a new binding reports a pending bind
     * until executeBindings sets 0.
     */
    public long dirtyFlags = -1;

    // View ids mapped to their slot in the bindings array
    static {
        viewIdToIndex.put(R.id.ulg, 1);
        viewIdToIndex.put(R.id.rch, 2);
        viewIdToIndex.put(R.id.enz, 3);
        viewIdToIndex.put(R.id.cni, 4);
        viewIdToIndex.put(R.id.vjx, 5);
        viewIdToIndex.put(R.id.k4_, 6);
    }

    public ButtonBinding(BindingComponent bindingComponent, View root) {
        // Seven slots means the root plus the six mapped ids; the null argument means there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    private ButtonBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[6], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the R.id.u3i tag key.
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        // Runs after the lock is released, so the rebind is scheduled outside the monitor.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the field count passed up is 0, so no change ever triggers
        // a rebind.
        return false;
    }
}
