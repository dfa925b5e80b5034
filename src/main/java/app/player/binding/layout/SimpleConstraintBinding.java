/*
 * Binds a two-view layout to ConstraintFrameBinding. The constructor maps the root's views into a
 * two-slot array: R.id.zo4 at slot 1 becomes the frame container, and slot 0 becomes the
 * constraint-layout content root. The single dirty bit is set by invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings.
 */
package app.player.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

public class SimpleConstraintBinding extends ConstraintFrameBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zo4, 1);
    }

    public SimpleConstraintBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SimpleConstraintBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1L;
        // Here the root field is contentLayout, so its tag is cleared before the outer view is
        // tagged with this binding.
        contentLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        // Overwrites the -1 set above with 1, so a new binding reports pending bindings until its
        // first execution.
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
