/*
 * Finds seven views in an inflated layout, passes six of them to CashProgressBinding and keeps the
 * root ConstraintLayout itself. A single flag word records whether a bind is pending. The
 * constructor raises that flag through invalidateAll and schedules a rebind. executeBindings only
 * lowers the flag again, and no field change raises it.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import core.binding.BindingComponent;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class CashProgressBinding2 extends CashProgressBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so a new binding reports pending changes until executeBindings
     * clears it.
     */
    public long dirtyFlags = -1;
    /**
     * Holds slot 0 of the mapped views; it is not passed to CashProgressBinding, and the
     * constructor clears its tag.
     */
    public final ConstraintLayout rootLayout;

    // View ids mapped to their slot in the bindings array
    static {
        viewIdToIndex.put(R.id.msu, 1);
        viewIdToIndex.put(R.id.zg8, 2);
        viewIdToIndex.put(R.id.ofn, 3);
        viewIdToIndex.put(R.id.k_9, 4);
        viewIdToIndex.put(R.id.w8u, 5);
        viewIdToIndex.put(R.id.d_g, 6);
    }

    public CashProgressBinding2(BindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus the six ids above; null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    private CashProgressBinding2(Object bindingComponent, View root, Object[] bindings) {
        // Slots are cast in a different order from the one they were mapped in: slot 6 is the
        // image button, slot 5 the button, and slot 1 the inner ConstraintLayout.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[6], (AppCompatButton) bindings[5], (AppCompatTextView) bindings[2], (CashProgressLayout) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root under the R.id.u3i tag key.
        root.setTag(R.id.u3i, this);
        // Sets dirtyFlags from its initial -1 to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Lowers the flag without setting any view value, so hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: 1 after construction gives true, and 0 after
            // executeBindings gives false.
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
        // Called outside the synchronized block, after the flag is set.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 was passed up, so there are no observed fields and this never asks for a
        // rebind.
        return false;
    }
}
