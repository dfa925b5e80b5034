/*
 * Binds the overlay layout to BaseOverlayBinding's fields. The constructor maps the root's view
 * tree into an eight-slot array and hands the slots to the base class by position. No variables
 * are bound, so the dirty flag only marks a pending rebind, and executeBindings just clears it.
 */
package app.player.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

public class ControlsBinding extends BaseOverlayBinding {

    /**
     * Maps each resource id to its slot in the array from mapBindings. Slot 0 holds the root and
     * has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zo4, 1);
        sViewsWithIds.put(R.id.zp6, 2);
        sViewsWithIds.put(R.id.tmn, 3);
        sViewsWithIds.put(R.id.s76, 4);
        sViewsWithIds.put(R.id.ut5, 5);
        sViewsWithIds.put(R.id.x_k, 6);
        sViewsWithIds.put(R.id.iyl, 7);
    }

    public ControlsBinding(BindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest index, 7, so the root at 0 and every mapped id
        // fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ControlsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by position: slot 3 (R.id.tmn) becomes subtitleText, slot 7 (R.id.iyl)
        // closeButton, slot 1 (R.id.zo4) barsLayout and slot 0 the root.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageButton) bindings[7], (TextView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[6], (TextView) bindings[4], (FrameLayout) bindings[1], (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // The binding is stored on the root under R.id.u3i, so code holding only the view can
        // retrieve it.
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
