/*
 * Concrete PartBinding for an item layout with a ConstraintLayout root. mapBindings fills a 5-slot
 * array, with slot 0 for the root and slots 1 to 4 taken from viewIdMap, and the private
 * constructor hands the cast slots to PartBinding. With no variables or observed fields, the
 * binding only tracks dirtyFlags: invalidateAll sets them along with a rebind request,
 * executeBindings clears them, and hasPendingBindings reads them.
 */
package app.module.main.screen.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class ToolbarBinding extends app.module.main.screen.binding.PartBinding {
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootView;
    /**
     * Starts at -1, so a pending binding is reported even before invalidateAll sets the value to
     * 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.qa4, 1);
        viewIdMap.put(R.id.g5_, 2);
        viewIdMap.put(R.id.qk6, 3);
        viewIdMap.put(R.id.w0o, 4);
    }

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in reverse slot order: bindings[4], from R.id.w0o, is the item name, and
        // bindings[1], from R.id.qa4, is the icon.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[4],
                (FrameLayout) bindings[3],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1]);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag((Object) null);
        root.setTag(R.id.u3i, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
}
