/*
 * Concrete loading binding without variables, returned by ContentBinding.inflate. mapBindings
 * fills five slots: the root ConstraintLayout at 0, the touch_outside view at 1, and the content
 * layout, loading layout and progress bar at 2–4. The constructor passes slots 2, 3, 4 and then 1
 * to ContentBinding, so the touch_outside view becomes statusView. One dirty bit records a pending
 * refresh, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qq.e.R;

public class TouchLoadingBinding extends ContentBinding  {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    // This id comes from a different R class than the other three, yet all four must stay
    // distinct, since a duplicate key would overwrite an earlier slot in the SparseIntArray.
    sViewsWithIds.put(R.id.touch_outside, 1);
    sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.cz1, 2);
    sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.loading_layout, 3);
    sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.loading_pb, 4);
}
// views
public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TouchLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TouchLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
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
