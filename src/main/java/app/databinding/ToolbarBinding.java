/*
 * Concrete toolbar binding without variables. The view with id j2k lands in slot 1 of a two-slot
 * array and the root LinearLayout in slot 0; both go to ToolbarBaseBinding as rootLayout and
 * toolbar. The constructor tags the root with this binding and calls invalidateAll, which sets the
 * single dirty bit. executeBindings clears it without updating views, after which
 * hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class ToolbarBinding extends ToolbarBaseBinding  {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    // Index 1 matches the Toolbar cast below; slot 0 is taken by the LinearLayout read as
    // rootLayout.
    sViewsWithIds.put(R.id.j2k, 1);
}

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
