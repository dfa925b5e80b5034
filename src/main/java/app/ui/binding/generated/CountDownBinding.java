/*
 * Finds eleven views in an inflated layout, passes ten of them to CountDownBaseBinding and keeps
 * the root ConstraintLayout. One flag word tracks pending binds: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings tests it. No observed
 * fields exist, so only invalidateAll raises the flag.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

import core.binding.BindingComponent;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class CountDownBinding extends CountDownBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1;
    /**
     * Slot 0 of the mapped views; not passed to the base class.
     */
    public final ConstraintLayout rootLayout;

    // View ids mapped to their slot in the bindings array
    static {
        viewIdToIndex.put(R.id.b0y, 1);
        viewIdToIndex.put(R.id.nsx, 2);
        viewIdToIndex.put(R.id.bxy, 3);
        viewIdToIndex.put(R.id.s4e, 4);
        viewIdToIndex.put(R.id.ad3, 5);
        viewIdToIndex.put(R.id.wjv, 6);
        viewIdToIndex.put(R.id.wkw, 7);
        viewIdToIndex.put(R.id.eqn, 8);
        viewIdToIndex.put(R.id.au1, 9);
        viewIdToIndex.put(R.id.z7b, 10);
    }

    public CountDownBinding(BindingComponent bindingComponent, View root) {
        // Eleven slots are the root in slot 0 plus the ten ids above in slots 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
    }

    private CountDownBinding(Object bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in a different order from their mapping: slot 10 is the
        // FrameLayout, slot 1 the CardView, slot 7 the CountDownCloseView and slot 2 the inner
        // ConstraintLayout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (CardView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[8], (CountDownCloseView) bindings[7], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag once mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the R.id.u3i tag key.
        root.setTag(R.id.u3i, this);
        // Leaves dirtyFlags at 1, so a new binding reports a pending bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Writes no view values; it only marks the binding as clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, 1 after construction returns true, and 0 after executeBindings returns
            // false.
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
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given field count 0, so there is nothing to observe and this returns false.
        return false;
    }
}
