/*
 * Concrete toolbar binding without variables. It maps a two-slot array, with the root LinearLayout
 * at slot 0 and the view with id v6x at slot 1, and passes both to the parent constructor. It then
 * tags the root with itself. Its one dirty bit only flags a pending refresh, which executeBindings
 * clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class SimpleToolbarBinding extends ToolbarLayoutBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    // Slot 1 is cast to Toolbar in the constructor below, so this id must belong to a Toolbar.
    sViewsWithIds.put(R.id.v6x, 1);
}

    public SimpleToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SimpleToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // contentLayout receives slot 0; its tag is cleared once mapBindings has read it.
        this.contentLayout.setTag(null);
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
