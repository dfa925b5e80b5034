/*
 * Binds the loading layout. The constructor maps the root's views into a four-slot array through
 * sViewsWithIds, passes slots 1 and 2 to FrameBinding as its two containers, and keeps slot 0 as
 * its own root field. No variables are bound, so the dirty flag only signals a pending rebind,
 * which executeBindings clears.
 */
package app.player.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

public class LoadingBinding extends FrameBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cz1, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        // R.id.loading_pb takes slot 3, which is the progress-bar argument passed to FrameBinding.
        sViewsWithIds.put(R.id.loading_pb, 3);
    }

    public LoadingBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoadingBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ProgressBar) bindings[3]);
        mDirtyFlags = -1L;
        // The root is kept here rather than in FrameBinding, and its tag is cleared before the
        // outer view is tagged with this binding.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // After the flag is set to 1, hasPendingBindings returns true until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
