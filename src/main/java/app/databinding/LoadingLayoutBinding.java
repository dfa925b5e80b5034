/*
 * Concrete loading-layout binding without variables. The id map sends three view ids to slots 1–3
 * of a four-slot array, and slot 0 holds the root ConstraintLayout. The views in slots 1–3 go to
 * the parent constructor. The single dirty bit only records that a refresh was requested;
 * executeBindings clears it, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class LoadingLayoutBinding extends LoadingBinding  {

/**
 * Keys are view ids and values are slot indices in the array mapBindings returns; the array size
 * of 4 passed below must exceed the largest index, 3.
 */
public static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    sViewsWithIds.put(R.id.cz1, 1);
    sViewsWithIds.put(R.id.loading_layout, 2);
    sViewsWithIds.put(R.id.loading_pb, 3);
}
// views
public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it keeps hasPendingBindings true until executeBindings
                // zeroes it.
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
