/*
 * Concrete status-bar loading binding without variables. mapBindings fills six slots: the root
 * ConstraintLayout at 0, the status view at 1, and the content, loading container, progress bar
 * and loading text at 2–5 per the id map. The parent constructor takes them in a different order
 * (2, 3, 4, 5, then 0 and 1), so the parameter order, not the slot numbers, decides which field
 * gets which view. One dirty bit marks a pending refresh, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class StatusBarBinding extends LoadingStatusBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    sViewsWithIds.put(R.id.status_view, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.loading_layout, 3);
    sViewsWithIds.put(R.id.loading_pb, 4);
    sViewsWithIds.put(R.id.loading_tv, 5);
}

    public StatusBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six is one more than the largest index, 5, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private StatusBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.vellafen.openlib.widget.EmptyStatusBarView) bindings[1]
        );
        // rootLayout receives slot 0; its tag is cleared after mapping has read it.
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
